/*
 * Drives the two dimension function parameter plugins through the steps a host form would take,
 * against in-memory query tables. fillTables seeds one entity row and one dimension combination.
 * open builds a view, hands it to a plugin and fires its setup events. lookUpDimension and
 * chooseDimension stand in for the user's lookup and pick. main runs the same script, run, once
 * for each plugin and prints what each step produced.
 */
package kd.bos.ext.hr.plugin;

import java.util.EventObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.FormView;
import kd.bos.form.control.Control;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.func.AbstractFuncParamPlugIn;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * Does the form engine's part for the two dimension function dialogs: fills the tables, opens each
 * dialog, looks up and chooses a dimension, and confirms.
 */
public class DimensionFunctionExample {
	/**
	 * The tests expect the id of this entity's seeded row, 10, to end up in the model's
	 * currententityname field.
	 */
	public static final String ENTITY_NUMBER = "swc_payrollbill";

	/**
	 * 维度组合 500: 维度 1001、1002、1003 及其取值属性 dim1、dim2、dim3
	 */
	public static DynamicObject fillTables() {
		// setRows replaces the whole table for that name, so calling fillTables again resets these
		// rows instead of adding to them.
		QueryServiceHelper.setRows("bos_entityobject", new DynamicObject().set("id", 10L).set("number", ENTITY_NUMBER));
		DynamicObjectCollection rows = new DynamicObjectCollection();
		for (long i = 1; i <= 3; i++) {
			// Entry row i pairs dimension id 1000 + i with storage number "dim" + i. For example,
			// i = 2 gives 1002 and dim2, the pair that choosing 1002 is expected to resolve to.
			rows.add(new DynamicObject().set("costdimension", new DynamicObject().set("id", 1000L + i))
					.set("storageset", new DynamicObject().set("number", "dim" + i)));
		}
		DynamicObject costStru = new DynamicObject().set("id", 500L).set("dimensionentry", rows);
		// Only the combination row is stored under lcs_coststru. It is also returned so that
		// callers can put it on the model as coststru.
		QueryServiceHelper.setRows("lcs_coststru", costStru);
		return costStru;
	}

	/**
	 * 打开函数参数对话框：交给插件视图、函数标识与实体编码，并依次触发其事件
	 */
	public static FormView open(AbstractFuncParamPlugIn plugin, String funcId, String entityNumber) {
		// Controls are looked up by key, so these two keys are where the plugins' click and F7
		// listeners can land. lookUpDimension casts "dimension" to BasedataEdit.
		FormView view = new FormView(new Control("currentbillid"), new BasedataEdit("dimension"));
		// setContext must come first, because getModel and getView read the view stored here and
		// would throw a NullPointerException before it.
		plugin.setContext(view, funcId, entityNumber);
		plugin.initialize();
		plugin.registerListener(new EventObject(view));
		plugin.afterCreateNewData(new EventObject(view));
		return view;
	}

	/**
	 * 打开维度字段的 F7 列表
	 */
	public static BeforeF7SelectEvent lookUpDimension(FormView view) {
		// Each call builds a new event and passes it to every registered F7 listener in turn. The
		// returned event therefore shows the cancel flag and filter from this lookup only.
		return view.<BasedataEdit>getControl("dimension").openLookup();
	}

	/**
	 * 选择维度并触发属性变化事件
	 */
	public static void chooseDimension(AbstractFuncParamPlugIn plugin, DynamicObject dimension) {
		// DataModel.setValue only stores the value and raises no event, so propertyChanged is
		// fired by hand right after it.
		plugin.getModel().setValue("dimension", dimension);
		// The lambda is the property's getName, which names the changed field "dimension".
		plugin.propertyChanged(new PropertyChangedArgs(() -> "dimension"));
	}

	public static void main(String[] args) {
		DynamicObject costStru = fillTables();
		run(new GetDimensionNumberPlugin(), "GetDimensionNumber", costStru);
		run(new GetDimensionValPlugin(), "GetDimensionVal", costStru);
	}

	private static void run(AbstractFuncParamPlugIn plugin, String funcId, DynamicObject costStru) {
		System.out.println("== " + plugin.getClass().getSimpleName() + " ==");
		FormView view = open(plugin, funcId, ENTITY_NUMBER);
		System.out.println("currententityname: " + plugin.getModel().getDataEntity().get("currententityname"));
		StringBuilder msg = new StringBuilder();
		// The same builder is used again below, so it is cleared first; otherwise the second
		// printout would still carry this call's text.
		System.out.println("checkSetting with nothing chosen: " + plugin.checkSetting(msg) + " " + msg);
		BeforeF7SelectEvent lookup = lookUpDimension(view);
		System.out.println("lookup without combination: " + view.getErrorNotification() + " cancelled=" + lookup.isCancel());
		// The combination is set straight on the model, as a user's pick would be. The second
		// lookup then has ids to filter on.
		plugin.getModel().setValue("coststru", costStru);
		lookup = lookUpDimension(view);
		System.out.println("lookup filter: " + lookup.getFormShowParameter().getListFilterParameter().getFilter());
		// 1002 is the second entry row, so the index printed next is expected to read dim2.
		chooseDimension(plugin, new DynamicObject().set("id", 1002L));
		System.out.println("index: " + plugin.getModel().getDataEntity().getString("index"));
		msg.setLength(0);
		System.out.println("checkSetting: " + plugin.checkSetting(msg) + " " + msg);
		System.out.println("getSetting: " + plugin.getSetting());
	}
}
