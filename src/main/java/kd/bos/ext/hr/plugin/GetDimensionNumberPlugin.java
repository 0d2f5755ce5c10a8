/*
 * Lets a user pick a cost structure and one of its dimensions, then builds the call text that
 * getSetting returns. The dimension picker stays blocked until a cost structure is chosen, because
 * beforeF7Select cancels it while coststru.id is zero. When the picker opens, beforeF7Select
 * stores each dimension's storage-set number in the page cache, and propertyChanged reads that
 * cache to fill index. So index normally gets a value only after the picker has run on this page;
 * checkSetting requires both selections.
 */
package kd.bos.ext.hr.plugin;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.bos.form.func.AbstractFuncParamPlugIn;
import kd.bos.list.ListShowParameter;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;

/**
* 获取维度编码函数
*/

public class GetDimensionNumberPlugin extends AbstractFuncParamPlugIn implements BeforeF7SelectListener {
	private static final Log LOGGER = LogFactory.getLog(GetDimensionNumberPlugin.class);
	@Override
	public void initialize() {
		super.initialize();
		this.addClickListeners("currentbillid");
	}
	
	/**
	 * 拼装函数调用语句。
	 */
	public String getSetting() {
		//获取维度取值属性
		String index = getModel().getDataEntity().getString("index");
		LOGGER.info("GetDimensionNumberPlugin #########getSetting() ### index : {}", index);
		//拼装返回结构
		String setting = String.format("%s(%s, '%s')", getFuncId(), "entryentity.id",index);
		LOGGER.info("GetDimensionNumberPlugin #########getSetting() ### setting : {}", setting);
		//返回结果
		return setting;
	}

	@Override
	public void afterCreateNewData(EventObject e) {
		//获取当前单据的实体对象
		DynamicObject currentEntityObj =  QueryServiceHelper.queryOne("bos_entityobject", "id,number,name",
				new QFilter[]{new QFilter("number", "=", getEntityNumber())});
		LOGGER.info("GetDimensionNumberPlugin #########afterCreateNewData() ### currententityname : {}", currentEntityObj == null ? null : currentEntityObj.get("id"));
		// Stores the entity object's id, or null when no bos_entityobject row carries this form's
		// entity number.
		getModel().setValue("currententityname", currentEntityObj == null ? null : currentEntityObj.get("id"));
	}
	
	/**
	 * 字段选择类插件增加f7事件监听器
	 */
	@Override
	public void registerListener(EventObject e) {
		super.registerListener(e);
		
		BasedataEdit dimensionEdit = this.getView().getControl("dimension");
		// Only the dimension control sends its before-select event here, so beforeF7Select sees no
		// other field through this registration.
		dimensionEdit.addBeforeF7SelectListener(this);
	}

	
	/**
	 * 校验维度组合与维度是否已选择。
	 */
	public Boolean checkSetting(StringBuilder msgBuilder) {
		//获取维度组合
		long costStruId = this.getModel().getDataEntity().getLong("coststru.id");
		LOGGER.info("GetDimensionNumberPlugin #########checkSetting() ### costStruId : {}", costStruId);
		// A zero id means nothing is selected; checking stops at the first gap, so the builder
		// receives at most one message per call.
		if(costStruId == 0) {
			msgBuilder.append(ResManager.loadKDString("请选择维度组合！", "GetDimensionNumberPlugin_0", "bos-ext-hrswc", new Object[0]));
			return false;
		}
		//获取维度
		long dimensionId = this.getModel().getDataEntity().getLong("dimension.id");
		LOGGER.info("GetDimensionNumberPlugin #########checkSetting() ### dimensionId : {}", dimensionId);
		if(dimensionId == 0) {
			msgBuilder.append(ResManager.loadKDString("请选择维度！", "GetDimensionNumberPlugin_1", "bos-ext-hrswc", new Object[0]));
			return false;
		}
		return true;
	}
	
	/**
	 * 表单字段f7选择前事件
	 */
	@Override
	public void beforeF7Select(BeforeF7SelectEvent e) {
		//触发f7的字段标识
		String propertyName = e.getProperty().getName();
		//获取维度组合
		long costStruId = this.getModel().getDataEntity().getLong("coststru.id");
		LOGGER.info("GetDimensionNumberPlugin #########beforeF7Select() ### costStruId : {}", costStruId);
		
		// This guard runs before the property name test, so any field wired to this listener stays
		// blocked until a cost structure exists.
		if(costStruId == 0) {
			this.getView().showErrorNotification(ResManager.loadKDString("请先选择维度组合！", "GetDimensionNumberPlugin_2", "bos-ext-hrswc", new Object[0]));
			e.setCancel(true);
			return;
		}
		if("dimension".equals(propertyName)) {
			QFilter idFilter = new QFilter("id", "=", costStruId);
			DynamicObject costStruObj = BusinessDataServiceHelper.loadSingle("lcs_coststru", "costdimension,storageset", new QFilter[]{idFilter});
			//获取当前维度组合的维度明细设置
			DynamicObjectCollection costDimensionColl = costStruObj.getDynamicObjectCollection("dimensionentry");
			int costDimensionCollSize = costDimensionColl.size();
			//维度id
			List<Long> costDimensionidList = new ArrayList<Long>(costDimensionCollSize);
			//维度id-维度取值动态对象属性 映射关系
			Map<String, String> costDimensionIdRefIndexMap = new HashMap<String, String>(costDimensionCollSize);
			for(DynamicObject costDimension : costDimensionColl) {
				 long costDimensionId = costDimension.getLong("costdimension.id");
				 // The key is the id as text, matching the string lookup in propertyChanged:
				 // dimension 1001 with setting s3 stores "1001" -> "s3". A dimension listed twice
				 // keeps its last number in the map but appears twice in the list.
				 costDimensionIdRefIndexMap.put(String.valueOf(costDimensionId), costDimension.getString("storageset.number"));
				 costDimensionidList.add(costDimensionId);
			}
			LOGGER.info("GetDimensionNumberPlugin #########beforeF7Select() ### costDimensionIdRefIndexMap : {}", JSON.toJSONString(costDimensionIdRefIndexMap));
			// Cached so propertyChanged, which runs after the picker returns, can resolve the
			// chosen id without reloading the structure.
			getView().getPageCache().put(costDimensionIdRefIndexMap);

			LOGGER.info("GetDimensionNumberPlugin #########beforeF7Select() ### costDimensionidList : {}", JSON.toJSONString(costDimensionidList));
			ListShowParameter param = (ListShowParameter) e.getFormShowParameter();
			// The in filter narrows the picker to this structure's dimensions; an empty entry
			// collection leaves nothing to choose.
			QFilter qFilter = new QFilter("id", "in", costDimensionidList);
			param.getListFilterParameter().setFilter(qFilter);
		}
	}
	
	@Override
	public void propertyChanged(PropertyChangedArgs e) {
		super.propertyChanged(e);
		String fieldKey = e.getProperty().getName();
		
		//根据所选维度设置取值属性
		if("dimension".equals(fieldKey)) {
			String dimensionId = getModel().getDataEntity().getString("dimension.id");
			LOGGER.info("GetDimensionNumberPlugin #########propertyChanged() ### dimensionId : {}", getView().getPageCache().get(dimensionId));
			// The cached storage-set number for the chosen id, e.g. s3 for 1001, becomes index and
			// so the quoted argument built by getSetting.
			getModel().setValue("index", getView().getPageCache().get(dimensionId));
		}
	}
}
