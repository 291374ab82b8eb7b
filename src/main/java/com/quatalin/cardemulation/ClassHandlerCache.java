package com.quatalin.cardemulation;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Simple class or type to callback pointer
 */
public class ClassHandlerCache extends ConcurrentHashMap<Class, ObjectConsumer> {
    /**
     * When set, resolved lookups are not added to the cache.
     *
     * @see #cacheHandler
     */
    protected boolean readOnly;
    /**
     * Consulted only when nothing is found along this cache's own class hierarchy. A null parent
     * means there is no fallback.
     */
    private ClassHandlerCache parent;

    /**
     * Construct cache with reference to parent cache to fallback to
     *
     * @param parent Parent cache
     */
    public ClassHandlerCache(final ClassHandlerCache parent) {
        this.parent = parent;
    }

    /**
     * Retrieves closest registered handler for given class in the event-handling hierarchy.
     *
     * @param eventLookupClass Event class to use for lookup
     * @param ambiguity        The status of ambiguity during handler lookup
     * @return Closest matching event-handler
     */
    private ObjectConsumer findHandler(final Class eventLookupClass, final Class originalEvent, final Ambiguity ambiguity) {
        // Ends the climb once the superclass of Object or of an interface, which is null, has been
        // reached.
        if (eventLookupClass == null) {
            return null;
        } else if (containsKey(eventLookupClass)) {
            if (eventLookupClass != originalEvent) {
                ambiguity.setAmbiguous(false);
            }
            return get(eventLookupClass);
        } else if (eventLookupClass.isArray()) {
            ambiguity.setAmbiguous(false);
            return get(Arrays.class);
        }

        //look through the implemented interfaces
        Class[] interfaces = eventLookupClass.getInterfaces();
        for (Class interfaceLookupClass : interfaces) {
            ObjectConsumer eventHandler = findHandler(interfaceLookupClass, originalEvent, ambiguity);
            if (eventHandler != null) {
                return eventHandler;
            }
        }

        //look for matching super class
        Class superLookupClass = eventLookupClass.getSuperclass();
        return findHandler(superLookupClass, originalEvent, ambiguity);
    }

    /**
     * Retrieves closest registered ObjectConsumer for given event in the hierachy.
     *
     * @param event event for which ObjectConsumer should be returned
     * @return Closest matching ObjectConsumer
     */
    public ObjectConsumer lookup(final Object event) {
        Ambiguity ambiguity = new Ambiguity();
        // A null event is looked up under Void.TYPE, so a handler for null must be registered
        // under that key.
        final Class eventClass = event == null ? Void.TYPE : event.getClass();
        ObjectConsumer objectConsumer = findHandler(eventClass, eventClass, ambiguity);

        //fall back to the parent cache
        if (objectConsumer == null && parent != null) {
            objectConsumer = parent.lookup(event);
            if (objectConsumer != null) {
                // A handler found in the parent is stored in this cache under the event's class,
                // so the next lookup does not go to the parent.
                cacheHandler(event == null ? Void.TYPE : event.getClass(), objectConsumer);
            }
        }

        if (!ambiguity.isAmbiguous()) {
            cacheHandler(eventClass, objectConsumer);
        }

        return objectConsumer;
    }

    /**
     * Adds ObjectConsumer to this cache for an event class/Method reference pairing.
     *
     * @param eventHandlerClass pointer to ObjectConsumer class
     * @param objectConsumer     Method reference
     * @return the given ObjectConsumer
     */
    public ObjectConsumer cacheHandler(final Class eventHandlerClass, final ObjectConsumer objectConsumer) {
        // With readOnly set, lookups still resolve but nothing is added.
        if (!readOnly) {
            put(eventHandlerClass, objectConsumer);
        }
        return objectConsumer;
    }

    class Ambiguity {
        private boolean ambiguous;

        public boolean isAmbiguous() {
            return ambiguous;
        }

        public void setAmbiguous(final boolean ambiguous) {
            this.ambiguous = ambiguous;
        }
    }

    /**
     * Creates a cache with no parent, so lookups stop at this cache.
     */
    public ClassHandlerCache() {
    }

}
