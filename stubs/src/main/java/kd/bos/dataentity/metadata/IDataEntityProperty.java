package kd.bos.dataentity.metadata;

/**
 * Stand-in for the host platform's property metadata: only its name.
 */
public interface IDataEntityProperty {
    String getName();
}
