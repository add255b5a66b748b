package files

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import app.files.SelectedFile

/**
 * The one-line list of an answer's files: each file's name, linked to the file (its saved copy
 * when it has one, else its local uri), joined by ", ". With no files the empty text is used.
 */
class FileListLine {
    private var context: (() -> Context)? = null
    private var files: () -> List<SelectedFile> = { emptyList() }
    private var empty: () -> CharSequence? = { null }

    fun contextSupplier(supplier: () -> Context) {
        context = supplier
    }

    fun filesSupplier(supplier: () -> List<SelectedFile>) {
        files = supplier
    }

    fun emptySupplier(supplier: () -> CharSequence?) {
        empty = supplier
    }

    fun build(): CharSequence? {
        val list = files()
        if (list.isEmpty()) return empty()
        val text = SpannableStringBuilder()
        list.forEachIndexed { index, file ->
            if (index > 0) text.append(", ")
            val start = text.length
            text.append(file.fileName)
            val target = file.existingFile?.url ?: file.uri.toString()
            text.setSpan(URLSpan(target), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}

fun fileListLine(block: FileListLine.() -> Unit): CharSequence? = FileListLine().apply(block).build()
