package com.app.tempmail.disposablemail.presentation.activity;

/**
 * Number behind a key, for StringDecoder.guard(): the key's hash code.
 */
public class StringResolver {
  public static int lookupInt(String key) {
    return key.hashCode();
  }
}
