package kd.bos.form.control;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host platform's form control: its key and the click listeners added to it.
 */
public class Control {
    private final String key;
    private final List<Object> clickListeners = new ArrayList<>();

    public Control(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void addClickListener(Object listener) {
        clickListeners.add(listener);
    }

    public List<Object> getClickListeners() {
        return clickListeners;
    }
}
