/*
 * Runs main on temporary project folders holding a pom, the additional metadata JSON and an
 * application.properties, and checks its printed go-to items, keys with hints and define-key
 * output.
 */
package com.intellij.idea

import java.io.*
import org.junit.*
import org.junit.Assert.*
import org.junit.rules.TemporaryFolder

class MainTest {
  @get:Rule val folder = TemporaryFolder()
  val json = "src/main/resources/META-INF/additional-spring-configuration-metadata.json"
  val hints = """{"properties": [{"name": "a", "type": "java.util.Map"}, {}, {"name": "b-c"}],
    "hints": [{"name": "a.k"}, {"name": "bC"}, {"name": "a.v"}, {"name": "b"}]}"""

  fun project(metadata: String, group: String = "org.springframework.boot") = folder.newFolder().apply {
    resolve("pom.xml").writeText("<groupId>$group</groupId><artifactId>spring-boot</artifactId>")
    resolve(json).apply { parentFile.mkdirs() }.writeText(metadata)
    resolve("src/main/resources/application.properties").writeText("#\nnew.key=1")
  }

  fun run(dir: File, file: String = "src/main/resources/application.properties", offset: Int = 0) =
    ByteArrayOutputStream().also { System.setOut(PrintStream(it)); main(arrayOf("$dir", file, "$offset")) }.toString()

  @Test fun goToRelated() {
    val dir = project(hints)
    assertTrue(run(dir).startsWith("Additional configuration metadata: $dir/$json\n"))
    // Neither a pom.xml file nor a pom with another group yields a go-to item.
    assertFalse("Additional" in run(dir, "pom.xml") + run(project(hints, "org.example")))
  }

  @Test fun hintsOfKey() = assertTrue(run(project(hints)).endsWith("a (map group)\n  \"a.k\"\n  \"a.v\"\nb-c\n  \"bC\"\n"))

  /**
   * Hint lines are indented and dropped; lines() leaves a final empty string after the last
   * newline.
   */
  @Test fun keysOfModule() =
    assertEquals(listOf("a (map group)", "b-c", ""), run(project(hints), "pom.xml").lines().filter { !it.startsWith(" ") })

  @Test fun defineConfigurationKey() {
    val dir = project(hints)
    val entry = """{"name": "new.key", "type": "java.lang.String"}"""
    // Offset 2 falls inside new.key, right after the two characters of the first line.
    assertTrue(run(dir, offset = 2).endsWith("Define configuration key\n$entry\n"))
    assertTrue(File(dir, json).readText().startsWith("{\"properties\": [\n    $entry,{"))
    run(dir).let { assertTrue("\nnew.key\na (map" in it && "Define" !in it) }
  }
}
