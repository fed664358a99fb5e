/*
 * Reports whether the project has the org.springframework.boot:spring-boot library, as
 * JavaLibraryUtil judges it.
 */
package com.intellij.spring.boot.library

import com.intellij.java.library.JavaLibraryUtil
import com.intellij.openapi.project.Project

object SpringBootLibraryUtil {
  @JvmStatic fun hasSpringBootLibrary(project: Project) = JavaLibraryUtil.hasLibraryJar(project, "org.springframework.boot:spring-boot")
}
