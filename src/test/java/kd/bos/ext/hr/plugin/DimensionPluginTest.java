/*
 * Runs four scenarios against each plugin class through @ParameterizedTest with @ValueSource
 * classes. Each case creates a new instance reflectively and opens a new view, so no model state
 * carries from one case to the next. All cases open with function id "GetDim" and read the same
 * seeded tables. They check listener registration and the entity id, the lookup refusal and
 * filter, the index set by a pick, and the confirm checks with the setting text.
 */
package kd.bos.ext.hr.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormView;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.func.AbstractFuncParamPlugIn;

/**
 * Jobs P1-P4 of both dimension function plugins, through the example's form engine part.
 */
class DimensionPluginTest {
	/**
	 * The static initializer seeds the query tables once, before any case runs. The same object is
	 * what cases set as coststru.
	 */
	private static final DynamicObject COST_STRU = DimensionFunctionExample.fillTables();

	/**
	 * Each plugin class needs a no-argument constructor. Any failure here surfaces as an exception
	 * that fails the case.
	 */
	private static AbstractFuncParamPlugIn newPlugin(Class<?> type) throws Exception {
		return (AbstractFuncParamPlugIn) type.getDeclaredConstructor().newInstance();
	}

	@ParameterizedTest
	@ValueSource(classes = {GetDimensionNumberPlugin.class, GetDimensionValPlugin.class})
	void opensDialog(Class<?> type) throws Exception {
		AbstractFuncParamPlugIn plugin = newPlugin(type);
		FormView view = DimensionFunctionExample.open(plugin, "GetDim", DimensionFunctionExample.ENTITY_NUMBER);
		assertTrue(view.getControl("currentbillid").getClickListeners().contains(plugin));
		assertTrue(view.<BasedataEdit>getControl("dimension").getBeforeF7SelectListeners().contains(plugin));
		// get returns Object, so assertEquals(Object, Object) is used. The stored value must be a
		// Long equal to 10 (the seeded row's id); an Integer 10 would fail.
		assertEquals(10L, plugin.getModel().getDataEntity().get("currententityname"));
		// 无匹配实体时置空
		plugin.setContext(view, "GetDim", "no_such_entity");
		// The event is passed as null, so this path must not dereference it. The field must change
		// from 10 back to null, not keep the old value.
		plugin.afterCreateNewData(null);
		assertNull(plugin.getModel().getDataEntity().get("currententityname"));
	}

	@ParameterizedTest
	@ValueSource(classes = {GetDimensionNumberPlugin.class, GetDimensionValPlugin.class})
	void looksUpDimensionsOfCombinationOnly(Class<?> type) throws Exception {
		AbstractFuncParamPlugIn plugin = newPlugin(type);
		FormView view = DimensionFunctionExample.open(plugin, "GetDim", DimensionFunctionExample.ENTITY_NUMBER);
		BeforeF7SelectEvent lookup = DimensionFunctionExample.lookUpDimension(view);
		// With no coststru on the model yet, the lookup must be cancelled and the error message
		// must be the view's last notification.
		assertTrue(lookup.isCancel());
		assertEquals("请先选择维度组合！", view.getErrorNotification());
		plugin.getModel().setValue("coststru", COST_STRU);
		lookup = DimensionFunctionExample.lookUpDimension(view);
		assertFalse(lookup.isCancel());
		// The filter's text is property, compare type and value from QFilter.toString. An "in"
		// filter on id whose collection prints the three dimension ids in entry order matches
		// this.
		assertEquals("id in [1001, 1002, 1003]", lookup.getFormShowParameter().getListFilterParameter().getFilter().toString());
	}

	@ParameterizedTest
	@ValueSource(classes = {GetDimensionNumberPlugin.class, GetDimensionValPlugin.class})
	void choosingDimensionSetsIndex(Class<?> type) throws Exception {
		AbstractFuncParamPlugIn plugin = newPlugin(type);
		FormView view = DimensionFunctionExample.open(plugin, "GetDim", DimensionFunctionExample.ENTITY_NUMBER);
		plugin.getModel().setValue("coststru", COST_STRU);
		// The lookup result is not checked here; the call keeps the user's order of opening the
		// list before picking.
		DimensionFunctionExample.lookUpDimension(view);
		DimensionFunctionExample.chooseDimension(plugin, new DynamicObject().set("id", 1002L));
		// Id 1002 is the second entry row, whose storageset number is dim2.
		assertEquals("dim2", plugin.getModel().getDataEntity().getString("index"));
	}

	@ParameterizedTest
	@ValueSource(classes = {GetDimensionNumberPlugin.class, GetDimensionValPlugin.class})
	void confirmsOnlyWithCombinationAndDimension(Class<?> type) throws Exception {
		AbstractFuncParamPlugIn plugin = newPlugin(type);
		FormView view = DimensionFunctionExample.open(plugin, "GetDim", DimensionFunctionExample.ENTITY_NUMBER);
		StringBuilder msg = new StringBuilder();
		assertFalse(plugin.checkSetting(msg));
		plugin.getModel().setValue("coststru", COST_STRU);
		// msg is not cleared between the two calls, so the expected text below is what both
		// failing calls left in it together.
		assertFalse(plugin.checkSetting(msg));
		assertEquals("请选择维度组合！请选择维度！", msg.toString());
		DimensionFunctionExample.lookUpDimension(view);
		DimensionFunctionExample.chooseDimension(plugin, new DynamicObject().set("id", 1001L));
		assertTrue(plugin.checkSetting(msg));
		// dim1 is the storage number paired with dimension 1001, quoted as the second argument
		// after entryentity.id, inside the function id given to open.
		assertEquals("GetDim(entryentity.id, 'dim1')", plugin.getSetting());
	}
}
