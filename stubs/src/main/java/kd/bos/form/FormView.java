/*
 * Unlike the platform's form view, which shows the message to the user, this stub only keeps it
 * for getErrorNotification.
 */
package kd.bos.form;

import java.util.HashMap;
import java.util.Map;

import kd.bos.entity.datamodel.DataModel;
import kd.bos.form.control.Control;

/**
 * Stand-in for the host platform's form view: its model, controls by key, page cache, and the last
 * error notification shown.
 */
public class FormView {
    private final DataModel model = new DataModel();
    private final Map<String, Control> controls = new HashMap<>();
    private final PageCache pageCache = new PageCache();
    private String errorNotification;

    public FormView(Control... controls) {
        for (Control control : controls) {
            this.controls.put(control.getKey(), control);
        }
    }

    public DataModel getModel() {
        return model;
    }

    @SuppressWarnings("unchecked")
    public <T extends Control> T getControl(String key) {
        return (T) controls.get(key);
    }

    public PageCache getPageCache() {
        return pageCache;
    }

    public void showErrorNotification(String message) {
        errorNotification = message;
    }

    public String getErrorNotification() {
        return errorNotification;
    }
}
