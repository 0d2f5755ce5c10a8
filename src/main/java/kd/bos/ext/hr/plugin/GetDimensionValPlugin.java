/*
 * Lets a user pick a cost structure and one of its dimensions, then builds the call text that
 * getSetting returns. The cost structure must be chosen first: beforeF7Select cancels the picker
 * while coststru.id is zero. When the dimension picker opens, beforeF7Select caches each dimension
 * id with its storage-set number, and propertyChanged uses that cache to fill index. So index
 * normally gets a value only after the picker has run on this page, and checkSetting rejects the
 * form if either selection is missing.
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
* 获取维度值函数
*/
public class GetDimensionValPlugin extends AbstractFuncParamPlugIn implements BeforeF7SelectListener {
	private static final Log LOGGER = LogFactory.getLog(GetDimensionValPlugin.class);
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
		LOGGER.info("GetDimensionValPlugin #########getSetting() ### index : {}", index);
		//拼装返回结构
		String setting = String.format("%s(%s, '%s')", getFuncId(), "entryentity.id",index);
		LOGGER.info("GetDimensionValPlugin #########getSetting() ### setting : {}", setting);
		//返回结果
		return setting;
	}

	@Override
	public void afterCreateNewData(EventObject e) {
		//获取当前单据的实体对象
		DynamicObject currentEntityObj =  QueryServiceHelper.queryOne("bos_entityobject", "id,number,name",
				new QFilter[]{new QFilter("number", "=", getEntityNumber())});
		LOGGER.info("GetDimensionValPlugin #########afterCreateNewData() ### currententityname : {}", currentEntityObj == null ? null : currentEntityObj.get("id"));
		// Holds the entity object's id, or null when no bos_entityobject row matches this form's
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
		// Registers this plugin for the dimension control only, so that is the field
		// beforeF7Select serves through this call.
		dimensionEdit.addBeforeF7SelectListener(this);
	}

	
	/**
	 * 校验维度组合与维度是否已选择。
	 */
	public Boolean checkSetting(StringBuilder msgBuilder) {
		//获取维度组合
		long costStruId = this.getModel().getDataEntity().getLong("coststru.id");
		LOGGER.info("GetDimensionValPlugin #########checkSetting() ### costStruId : {}", costStruId);
		// Zero stands for no selection; returning at the first gap means one message at most is
		// appended per call.
		if(costStruId == 0) {
			msgBuilder.append(ResManager.loadKDString("请选择维度组合！", "GetDimensionValPlugin_0", "bos-ext-hrswc", new Object[0]));
			return false;
		}
		//获取维度
		long dimensionId = this.getModel().getDataEntity().getLong("dimension.id");
		LOGGER.info("GetDimensionValPlugin #########checkSetting() ### dimensionId : {}", dimensionId);
		if(dimensionId == 0) {
			msgBuilder.append(ResManager.loadKDString("请选择维度！", "GetDimensionValPlugin_1", "bos-ext-hrswc", new Object[0]));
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
		LOGGER.info("GetDimensionValPlugin #########beforeF7Select() ### costStruId : {}", costStruId);
		
		// Checked ahead of the property name, so every field using this listener is blocked while
		// no cost structure is chosen.
		if(costStruId == 0) {
			this.getView().showErrorNotification(ResManager.loadKDString("请先选择维度组合！", "GetDimensionValPlugin_2", "bos-ext-hrswc", new Object[0]));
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
				 // Ids are stored as text because propertyChanged looks them up by string:
				 // dimension 1001 with setting s3 becomes "1001" -> "s3". A duplicate dimension
				 // overwrites its map entry and is added to the list again.
				 costDimensionIdRefIndexMap.put(String.valueOf(costDimensionId), costDimension.getString("storageset.number"));
				 costDimensionidList.add(costDimensionId);
			}
			LOGGER.info("GetDimensionValPlugin #########beforeF7Select() ### costDimensionIdRefIndexMap : {}", JSON.toJSONString(costDimensionIdRefIndexMap));
			// Keeps the mapping in the page cache, where propertyChanged finds it after the picker
			// closes.
			getView().getPageCache().put(costDimensionIdRefIndexMap);

			LOGGER.info("GetDimensionValPlugin #########beforeF7Select() ### costDimensionidList : {}", JSON.toJSONString(costDimensionidList));
			ListShowParameter param = (ListShowParameter) e.getFormShowParameter();
			QFilter qFilter = new QFilter("id", "in", costDimensionidList);
			// Only ids in this structure's dimension entries are listed; with no entries the
			// picker shows nothing.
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
			LOGGER.info("GetDimensionValPlugin #########propertyChanged() ### dimensionId : {}", getView().getPageCache().get(dimensionId));
			// The text form of dimension.id is the cache key; its storage-set number, e.g. s3 for
			// 1001, is written to index for getSetting.
			getModel().setValue("index", getView().getPageCache().get(dimensionId));
		}
	}
}
