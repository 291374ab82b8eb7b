package com.quatalin.cardemulation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Provides a set collected from single-element providers and from providers of collections.
 * Every element is checked before it is added; the result is unmodifiable.
 *
 * @param <T> the type of the set's elements
 */
public final class SetProvider<T> implements ScopedProvider<Set<T>> {
  private static final ScopedProvider EMPTY_PROVIDER =
      InstanceFactory.of(Collections.emptySet());

  private List singleProviders;
  private List collectionProviders;

  /**
   * Sizes are summed first so the set is allocated once. Each collection provider is called
   * exactly once, and its result is reused in the second pass. For example, 2 single providers
   * plus collections of 3 and 4 elements presize the set for 9.
   */
  @Override public Set<T> get() {
    int size = singleProviders.size(); // for individual providers
    List<Collection<T>> collections = new ArrayList<>(collectionProviders.size());
    for (int i = 0, c = collectionProviders.size(); i < c; i++) {
      Collection<T> elements = (Collection<T>) ((Provider2) collectionProviders.get(i)).get();
      size += elements.size();
      collections.add(elements);
    }
    Set<T> result = Sets.withExpectedSize(size);
    //noinspection ForLoopReplaceableByForEach
    for (int i = 0, c = singleProviders.size(); i < c; i++) {
      // A null from any provider or collection fails here through checkNotNull. Duplicate elements
      // collapse silently.
      result.add((T) Preconditions2.checkNotNull(((Provider2) singleProviders.get(i)).get()));
    }
    //noinspection ForLoopReplaceableByForEach
    for (int i = 0, c = collections.size(); i < c; i++) {
      for (T o : collections.get(i)) {
        result.add(Preconditions2.checkNotNull(o));
      }
    }
    // The returned set cannot be modified by callers.
    return Collections.unmodifiableSet(result);
  }

  public static final class Builder<T> {
  }
}
