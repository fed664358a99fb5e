// Host IDE stand-in: the .properties language.
package com.intellij.lang.properties

import com.intellij.lang.Language

object PropertiesLanguage : Language()
