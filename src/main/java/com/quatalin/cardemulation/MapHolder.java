/*
 * Abstract Factory2 base that exposes a private Map through getMap and declares an empty nested
 * generic base class.
 */
package com.quatalin.cardemulation;

import java.util.Map;

abstract class MapHolder implements Factory2 {


    public abstract static class TypedMapBase<K, V, V2> {

    }

    final Map getMap() {
        return map;
    }

    private Map map;

}
