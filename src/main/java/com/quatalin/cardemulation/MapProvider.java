package com.quatalin.cardemulation;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * A {@link Provider2} which returns an unmodifiable map of the values supplied by the held providers.
 *
 * @param <K> the map key type
 * @param <V> the map value type
 */
public final class MapProvider<K, V> extends MapHolder {

  private static final Provider2 EMPTY_MAP_PROVIDER =
      InstanceProviders.of(Collections.emptyMap());

  /**
   * Builds a new map on every call and asks each held provider again. A value that is not a
   * Provider2 throws ClassCastException, and the returned map cannot be modified.
   */
  @Override
  public Map get() {
    Map result = SizedMaps.create(getMap().size());
    for (Map.Entry entry : (Set<Map.Entry>) getMap().entrySet()) {
      result.put(entry.getKey(), ((Provider2) entry.getValue()).get());
    }
    return Collections.unmodifiableMap(result);
  }

  public static final class MapBuilder<K, V> extends MapHolder.TypedMapBase<K, V, V> {
  }
}
