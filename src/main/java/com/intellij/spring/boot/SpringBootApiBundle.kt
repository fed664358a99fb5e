/*
 * Looks a key up in the messages.SpringBootApiBundle resource bundle; a missing key throws
 * MissingResourceException.
 */
package com.intellij.spring.boot

import java.util.ResourceBundle

object SpringBootApiBundle {
  @JvmStatic fun message(key: String): String = ResourceBundle.getBundle("messages.SpringBootApiBundle").getString(key)
}
