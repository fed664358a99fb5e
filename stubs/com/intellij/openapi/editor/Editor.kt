// Host IDE stand-in: an editor's caret.
package com.intellij.openapi.editor

class Editor(val caretModel: CaretModel)

class CaretModel(val offset: Int)
