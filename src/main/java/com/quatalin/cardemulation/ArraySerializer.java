/*
 * Writes any Java array, primitive or object, through the writer from defaultSettings, one element
 * at a time. The holder returned by beginArray decides before each element whether nextElement is
 * called first.
 */
package com.quatalin.cardemulation;

import java.lang.reflect.Array;

public class ArraySerializer extends BaseToggle {

  @Override
  public void write(Object v) {
    RefCountedHolder isFirst = this.defaultSettings().beginArray();
    int len = Array.getLength(v);
    for (int i = 0; i < len; i++) {
      if (!isFirst.isIdle())
          this.defaultSettings().nextElement();
      isFirst.acquire();
      this.defaultSettings().writeValue(Array.get(v, i));
    }
    this.defaultSettings().endArray();
  }
}
