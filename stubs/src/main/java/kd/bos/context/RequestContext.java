package kd.bos.context;

/**
 * Stand-in for the host platform's request context: a plain object the caller passes along.
 */
public class RequestContext {
}
