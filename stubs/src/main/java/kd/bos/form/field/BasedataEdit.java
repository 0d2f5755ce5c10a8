package kd.bos.form.field;

import java.util.ArrayList;
import java.util.List;

import kd.bos.form.control.Control;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.bos.list.ListShowParameter;

/**
 * Stand-in for the host platform's base data field: keeps its F7 listeners, and opening its lookup
 * (the host's part) asks each of them first.
 */
public class BasedataEdit extends Control {
    private final List<BeforeF7SelectListener> beforeF7SelectListeners = new ArrayList<>();

    public BasedataEdit(String key) {
        super(key);
    }

    public void addBeforeF7SelectListener(BeforeF7SelectListener listener) {
        beforeF7SelectListeners.add(listener);
    }

    public List<BeforeF7SelectListener> getBeforeF7SelectListeners() {
        return beforeF7SelectListeners;
    }

    /**
     * Opens the lookup: the returned event is cancelled, or carries the list filter the listeners set.
     */
    public BeforeF7SelectEvent openLookup() {
        BeforeF7SelectEvent event = new BeforeF7SelectEvent(this::getKey, new ListShowParameter());
        for (BeforeF7SelectListener listener : beforeF7SelectListeners) {
            listener.beforeF7Select(event);
        }
        return event;
    }
}
