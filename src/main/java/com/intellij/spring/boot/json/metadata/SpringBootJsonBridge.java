/*
 * Links Spring Boot additional-metadata JSON files to configuration keys. For reference searches,
 * it scans the "hints" array of each in-scope JSON metadata file and passes the caller's processor
 * every key reference whose hint name matches the searched key. Collecting keys for a module is
 * handed to the JSON config processor.
 */
package com.intellij.spring.boot.json.metadata;

import com.intellij.json.psi.JsonArray;
import com.intellij.json.psi.JsonFile;
import com.intellij.json.psi.JsonObject;
import com.intellij.json.psi.JsonProperty;
import com.intellij.json.psi.JsonStringLiteral;
import com.intellij.json.psi.JsonValue;
import com.intellij.microservices.jvm.config.MetaConfigKey;
import com.intellij.microservices.jvm.config.MetaConfigKeyReference;
import com.intellij.microservices.jvm.config.RelaxedNames;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.spring.boot.application.metadata.SpringBootConfigKeysData;
import com.intellij.spring.boot.application.metadata.SpringBootLanguageSpecificBridge;
import com.intellij.spring.boot.application.metadata.additional.SpringBootAdditionalConfigUtils;
import com.intellij.util.ObjectUtils;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;

import org.jetbrains.annotations.NotNull;

public class SpringBootJsonBridge implements SpringBootLanguageSpecificBridge {

  @Override
  public boolean processAdditionalConfigFiles(@NotNull Module module, @NotNull SearchScope scope, @NotNull MetaConfigKey key, @NotNull Processor<? super PsiReference> consumer) {
    // The helper walks the module's additional metadata files. Returning true from the lambda
    // moves on to the next file, and its boolean result becomes this method's result.
    SpringBootAdditionalConfigUtils configUtils = new SpringBootAdditionalConfigUtils(module);
    return configUtils.processAdditionalMetadataFiles(file -> {
      if (file instanceof JsonFile jsonFile) {
        VirtualFile virtualFile = jsonFile.getVirtualFile();
        // Files without a virtual file, or outside the requested scope, are skipped.
        if (virtualFile != null && scope.contains(virtualFile)) {
          JsonObject topLevelValue = ObjectUtils.tryCast(jsonFile.getTopLevelValue(), JsonObject.class);
          // Any unexpected JSON shape on the way to the hints array ends this file quietly, but
          // the search continues.
          if (topLevelValue == null) return true;
          final JsonProperty hintsProperty = topLevelValue.findProperty("hints");
          if (hintsProperty == null) return true;
          final JsonArray hints = ObjectUtils.tryCast(hintsProperty.getValue(), JsonArray.class);
          if (hints == null) return true;
          // Map-group keys match every hint whose hyphenated name starts with the key name. All
          // other keys need the hyphenated name to equal the key name exactly.
          boolean isMapGroup = key.isAccessType(MetaConfigKey.AccessType.MAP_GROUP);
          for (JsonValue value : hints.getValueList()) {
            JsonObject hint = ObjectUtils.tryCast(value, JsonObject.class);
            if (hint == null) continue;
            final JsonProperty nameProperty = hint.findProperty("name");
            if (nameProperty == null) continue;
            JsonStringLiteral nameLiteralExpression = ObjectUtils.tryCast(nameProperty.getValue(), JsonStringLiteral.class);
            if (nameLiteralExpression == null) continue;
            final String nameValue = nameLiteralExpression.getValue();
            if (isMapGroup) {
              if (!StringUtil.startsWith(RelaxedNames.camelCaseToHyphen(nameValue), key.getName())) continue;
            }
            else {
              if (!StringUtil.equals(RelaxedNames.camelCaseToHyphen(nameValue), key.getName())) continue;
            }
            // Only the first MetaConfigKeyReference on the name literal is reported. A matching
            // hint without one is skipped.
            final MetaConfigKeyReference<?> reference = ContainerUtil.findInstance(nameLiteralExpression.getReferences(), MetaConfigKeyReference.class);
            if (reference != null) {
              // A false answer from the consumer stops the whole search and is returned to the
              // caller.
              if (!consumer.process(reference)) return false;
              // For a non-map key, the first reported reference ends this file. A map group keeps
              // collecting every prefixed hint.
              if (!isMapGroup) return true;
            }
          }
        }
      }
      return true;
    });
  }

  @Override
  public @NotNull SpringBootConfigKeysData collectKeysInModule(@NotNull Module module, @NotNull GlobalSearchScope searchScope) {
    return SpringBootJsonConfigProcessorKt.parseAdditionalConfigMetadataFiles(module, searchScope);
  }
}
