package filelist

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.ixretec.ixretec.api.model.File

/**
 * Collects what a file list line needs: the context, the files and what a tap on a file does.
 */
class FileListBuilder {
    internal var context: (() -> Context)? = null
    internal var files: (() -> List<File>?)? = null
    internal var onFileClick: (() -> (File) -> Unit)? = null

    fun context(supplier: () -> Context) {
        context = supplier
    }

    fun files(supplier: () -> List<File>?) {
        files = supplier
    }

    fun onFileClick(supplier: () -> (File) -> Unit) {
        onFileClick = supplier
    }
}

/**
 * The names of the files, one a line, each a link that hands its file to the click handler. No
 * files give an empty text.
 */
fun fileListLine(block: FileListBuilder.() -> Unit): CharSequence {
    val builder = FileListBuilder().apply(block)
    val onClick = builder.onFileClick?.invoke()
    val text = SpannableStringBuilder()
    builder.files?.invoke().orEmpty().forEachIndexed { index, file ->
        if (index > 0) text.append('\n')
        val start = text.length
        text.append(file.name ?: "")
        if (onClick != null) {
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick(file)
            }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return text
}
