// Host IDE stand-in: the language of .properties files.
package com.intellij.lang.properties

import com.intellij.lang.Language

object PropertiesLanguage : Language()
