/*
 * Iterates over several sets in sequence as one Iterator, walking each set's own iterator in
 * argument order. Only hasNext moves the shared index past exhausted iterators, so call it before
 * next; with zero sets, its first array access throws ArrayIndexOutOfBoundsException.
 */
package com.quatalin.cardemulation;

import java.util.Iterator;
import java.util.Set;

public class ChainedIterator implements Iterator {

    int index = 0;

    Iterator[] iterators;

    public ChainedIterator(Set... sets) {
        this.iterators = new Iterator[sets.length];
        for (int i = 0; i < sets.length; i++) {
            iterators[i] = sets[i].iterator();
        }
    }

    @Override
    public boolean hasNext() {
        // Move past exhausted iterators, including empty ones in the middle
        while (!iterators[index].hasNext()) {
            if (index + 1 >= iterators.length) {
                return false;
            }
            index++;
        }
        return true;
    }

    @Override
    public Object next() {
        return iterators[index].next();
    }

    @Override
    public void remove() {
        iterators[index].remove();
    }
}
