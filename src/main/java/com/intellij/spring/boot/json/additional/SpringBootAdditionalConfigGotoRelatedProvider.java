/*
 * Supplies "go to related" navigation from a Spring Boot configuration file to the module's
 * additional configuration metadata files. getItems runs a chain of checks: the project has the
 * Spring Boot library, the element belongs to a module, that module has resource roots, and the
 * element sits in a file. Any failed check returns an empty list. Only when the element's file is
 * among the module's configuration files does it collect the metadata files and wrap them as
 * related items.
 */
package com.intellij.spring.boot.json.additional;

import com.intellij.navigation.GotoRelatedItem;
import com.intellij.navigation.GotoRelatedProvider;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.spring.boot.SpringBootApiBundle;
import com.intellij.spring.boot.application.metadata.additional.SpringBootAdditionalConfigUtils;
import com.intellij.spring.boot.library.SpringBootLibraryUtil;
import com.intellij.spring.boot.model.SpringBootConfigurationFileService;
import com.intellij.util.CommonProcessors;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SpringBootAdditionalConfigGotoRelatedProvider extends GotoRelatedProvider {
  @NotNull
  @Override
  public List<? extends GotoRelatedItem> getItems(@NotNull PsiElement psiElement) {
    final Project project = psiElement.getProject();

    if (!SpringBootLibraryUtil.hasSpringBootLibrary(project)) {
      return Collections.emptyList();
    }

    final Module module = ModuleUtilCore.findModuleForPsiElement(psiElement);
    if (module == null) {
      return Collections.emptyList();
    }

    // The same utility instance is reused below to enumerate metadata files, so the resource-root
    // check and the later lookup work on the same module.
    final SpringBootAdditionalConfigUtils additionalConfigUtils = new SpringBootAdditionalConfigUtils(module);
    if (!additionalConfigUtils.hasResourceRoots()) {
      return Collections.emptyList();
    }

    final PsiFile containingFile = psiElement.getContainingFile();
    if (containingFile == null) {
      return ContainerUtil.emptyList();
    }

    final VirtualFile contextFile = containingFile.getVirtualFile();
    final Collection<VirtualFile> configFiles =
      SpringBootConfigurationFileService.getInstance().findConfigFilesWithImports(module, true);

    // Only configuration files of the module link to the additional metadata files
    if (configFiles.contains(contextFile)) {
      // The collector keeps every file it is handed, so its results are complete only after
      // processAdditionalMetadataFiles returns.
      final CommonProcessors.CollectProcessor<PsiFile> processor = new CommonProcessors.CollectProcessor<>();
      additionalConfigUtils.processAdditionalMetadataFiles(processor);

      // All collected files share one group name; no files yields an empty item list.
      return GotoRelatedItem.createItems(processor.getResults(), SpringBootApiBundle.message("spring.boot.metadata.goto.related.item.group.name"));
    }

    return Collections.emptyList();
  }
}
