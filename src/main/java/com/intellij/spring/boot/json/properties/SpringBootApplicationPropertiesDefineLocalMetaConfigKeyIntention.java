/*
 * Intention for a .properties file, offered on a key that resolves to no known configuration key.
 * It finds the property at the caret and passes that property's name to the base class, both to
 * define the key and to build the preview.
 */
package com.intellij.spring.boot.json.properties;

import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo;
import com.intellij.lang.Language;
import com.intellij.lang.properties.PropertiesLanguage;
import com.intellij.lang.properties.psi.impl.PropertyImpl;
import com.intellij.lang.properties.psi.impl.PropertyKeyImpl;
import com.intellij.microservices.jvm.config.MetaConfigKey;
import com.intellij.microservices.jvm.config.MetaConfigKeyReference;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.spring.boot.SpringBootApiBundle;
import com.intellij.spring.boot.json.metadata.BaseDefineLocalMetaConfigKeyIntention;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;

public class SpringBootApplicationPropertiesDefineLocalMetaConfigKeyIntention extends BaseDefineLocalMetaConfigKeyIntention {

  @Override
  public @NotNull String getFamilyName() {
    return SpringBootApiBundle.message("DefineLocalMetaConfigKeyFix.define.properties.configuration.key");
  }

  @Override
  public boolean isAvailable(@NotNull PsiElement element) {
    // Only a property key element qualifies, and only while it fails to resolve. A key that
    // already resolves gets no offer.
    if (!(element instanceof PropertyKeyImpl)) return false;
    final MetaConfigKey metaConfigKey = MetaConfigKeyReference.getResolvedMetaConfigKey(element);
    return metaConfigKey == null;
  }

  @Override
  protected boolean isAvailable(@NotNull Language language) {
    // Restricts the intention to the properties language.
    return PropertiesLanguage.INSTANCE.is(language);
  }

  @Override
  public void invoke(@NotNull Project project, Editor editor, PsiFile file) throws IncorrectOperationException {
    // If the caret is not inside a property, or the property has no name, nothing is changed.
    final PropertyImpl keyElement = findParentProperty(editor, file);
    if (keyElement == null) return;
    final String keyValue = keyElement.getName();
    if (keyValue == null) return;

    invoke(project, file, editor, keyElement, keyValue);
  }

  @Override
  public @NotNull IntentionPreviewInfo generatePreview(@NotNull Project project,
                                                       @NotNull Editor editor,
                                                       @NotNull PsiFile file) {
    final PropertyImpl keyElement = findParentProperty(editor, file);
    // With no property or name at the caret, the preview is empty instead of failing.
    if (keyElement == null) return IntentionPreviewInfo.EMPTY;
    final String keyValue = keyElement.getName();
    if (keyValue == null) return IntentionPreviewInfo.EMPTY;

    return generatePreview(project, keyValue);
  }

  private static PropertyImpl findParentProperty(Editor editor, PsiFile file) {
    final int offset = editor.getCaretModel().getOffset();
    // The element at the caret offset is a leaf. At a position with no element, such as past the
    // end of the file, it is null.
    final PsiElement elementAt = file.findElementAt(offset);

    // Only the leaf's direct parent is checked. Anything other than a PropertyImpl yields null.
    final PsiElement element = elementAt == null ? null : elementAt.getParent();
    return element instanceof PropertyImpl ? (PropertyImpl)element : null;
  }
}
