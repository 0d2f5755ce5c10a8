package kd.bos.dataentity.entity;

import java.util.ArrayList;

/**
 * Stand-in for the host platform's entry rows of a data object.
 */
public class DynamicObjectCollection extends ArrayList<DynamicObject> {
}
