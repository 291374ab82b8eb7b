package com.quatalin.cardemulation;

public class StringBufferAppender implements CommandChannel {
  private StringBuffer buffer = new StringBuffer();
  
  @Override
  public int transmit(String text, int src, int length) {
    // The third argument is an exclusive end index, not a count, and is returned unchanged.
    this.buffer.append(text, src, length);
    return length;
  }
  
  @Override
  public int transmitTagged(String text, int src, int length, String tag) {
    this.buffer.append(text, src, length);
    this.buffer.append(tag);
    // Counts the tag as one char, whatever its length.
    return length + 1;
  }
  
  @Override
  public CommandChannel select(String tag) {
    this.buffer.append(tag);
    return this;
  }
  
  @Override
  public String toString() {
    return this.buffer.toString();
  }
}
