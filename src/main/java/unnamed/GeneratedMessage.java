/*
 * Base class for messages: they register their default instance in a static map keyed by class,
 * and they answer numbered dynamicMethod calls.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A message type that registers its default instance and answers dynamicMethod's calls.
 */
public abstract class GeneratedMessage<M extends GeneratedMessage<M, B>, B> {
    /**
     * Being a ConcurrentHashMap, it can be read and written from several threads. Registering the
     * same class again replaces the earlier instance.
     */
    public static final Map<Class<?>, GeneratedMessage<?, ?>> defaultInstances = new ConcurrentHashMap<>();

    protected static <T extends GeneratedMessage<T, ?>> void registerDefaultInstance(Class<T> messageClass, T defaultInstance) {
        defaultInstances.put(messageClass, defaultInstance);
    }

    public abstract Object dynamicMethod(int method, Object arg0, Object arg1);
}
