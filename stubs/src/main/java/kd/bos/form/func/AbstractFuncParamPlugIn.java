package kd.bos.form.func;

import java.util.EventObject;

import kd.bos.entity.datamodel.DataModel;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.FormView;

/**
 * Stand-in for the host platform's base of formula function parameter plugins. The host hands in
 * the view, the function id and the entity number with setContext, fires the events, and on
 * confirming asks checkSetting and getSetting.
 */
public abstract class AbstractFuncParamPlugIn {
    private FormView view;
    private String funcId;
    private String entityNumber;

    public void setContext(FormView view, String funcId, String entityNumber) {
        this.view = view;
        this.funcId = funcId;
        this.entityNumber = entityNumber;
    }

    public abstract String getSetting();

    public abstract Boolean checkSetting(StringBuilder msgBuilder);

    public void initialize() {
    }

    public void registerListener(EventObject e) {
    }

    public void afterCreateNewData(EventObject e) {
    }

    public void propertyChanged(PropertyChangedArgs e) {
    }

    public void addClickListeners(String... keys) {
        for (String key : keys) {
            view.getControl(key).addClickListener(this);
        }
    }

    public FormView getView() {
        return view;
    }

    public DataModel getModel() {
        return view.getModel();
    }

    public String getFuncId() {
        return funcId;
    }

    public String getEntityNumber() {
        return entityNumber;
    }
}
