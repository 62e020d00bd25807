/*
 * Watches an editable text and, after each change, marks up hashtags and @-handles with spans in a
 * coroutine on the given lifecycle scope. afterTextChanged launches a job that first cancels and
 * waits for the previous one, then collects the accepted handles and all hashtags, and applySpans
 * swaps this class's old spans for the new ones. A handle is accepted if it is already in
 * verifiedNames, matches the current item's author, is known to the comment repository, or appears
 * as a comment author or mention in the loaded comments. Accepted handles are cached in a set
 * shared by every instance.
 */
package app.billing

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import app.di.ValueProvider
import app.state2.Mention
import app.util2.resolveColorAttr
import com.google.firebase.FirebaseApp
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Comment
import com.ixrito.app.net.data.container.Item
import comment.source.CommentRepository
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import logging.Logger
import java.util.regex.Pattern

class LinkifyListener(
    context: Context,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val clickableNameSpan: Boolean = false,
    private val onSearchClicked: ((View, String) -> Unit)? = null,
    private val onNameClicked: ((String) -> Unit)? = null,
    private val onCommentClicked: (() -> Unit)? = null,
    private val getCommentList: (() -> List<Comment>)? = null,
    private val getItem: (() -> Item?)? = null,

    ) :
    TextWatcher {

    /**
     * Obtained through the Hilt entry point on the Firebase application context rather than the
     * constructor context; used for user-id lookups, writing mentions and the count check.
     */
    private val commentRepository = EntryPointAccessors.fromApplication(
        FirebaseApp.getInstance().applicationContext,
        ValueProvider::class.java
    )
        .get()

    inner class NameStyle : CharacterStyle() {
        // Used in place of UsernameSpan when clickableNameSpan is false, so the handle is styled
        // but reacts to no taps; the paint is null-checked because this override takes a nullable
        // TextPaint.
        override fun updateDrawState(textPaint: TextPaint?) {
            // Non-clickable name: bold and in the comment color
            textPaint?.isFakeBoldText = true
            textPaint?.color = commentColor
        }
    }
    /**
     * Both colors are resolved once from the construction context's theme and read by the span
     * classes each time they draw.
     */
    private val secondaryColor = context.resolveColorAttr(R.attr.colorSecondaryVariant)

    private val commentColor = context.resolveColorAttr(R.attr.colorButtonComment)

    // Click action for clickable hashtag
    inner class HashtagSpan(val text: String) : ClickableSpan() {
        // The match always starts with a single '#' followed by word characters, so '#deal' is
        // passed on as 'deal'.
        override fun onClick(textView: View) {
            // Passing the hashtag text without '#' to the search callback
            onSearchClicked?.invoke(textView, text.replace("#", ""))
        }

        // Styling the hashtag
        override fun updateDrawState(ds: TextPaint) {
            ds.isFakeBoldText = true
            ds.color = secondaryColor
        }
    }

    /**
     * The text is the whole match including the leading '@' and is passed to the callback
     * unchanged.
     */
    inner class UsernameSpan(val text: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Passing the username to the name callback
            onNameClicked?.invoke(text)
        }

        // Styling the username
        override fun updateDrawState(ds: TextPaint) {
            ds.isFakeBoldText = true
            ds.color = commentColor
        }
    }

    // Click action for the comment
    inner class MoreCommentSpan : ClickableSpan() {
        /**
         * applySpans sets this span over the whole text when clickableNameSpan is true, so taps on
         * any part of the text can reach this callback.
         */
        override fun onClick(widget: View) {
            onCommentClicked?.invoke()
        }

        // Comment text stays regular
        override fun updateDrawState(ds: TextPaint) {
            ds.isFakeBoldText = false
        }
    }

    /**
     * A pending span with its range, start inclusive and end exclusive. The span is typed Any
     * because it may hold a NameStyle, which is not clickable.
     */
    data class SpanHolder(val clickableSpan: Any, val start: Int, val end: Int, val flag: Int)

    /**
     * The most recently launched markup job; each new edit cancels it and waits for it to finish
     * before computing new spans.
     */
    var replaceSpansJob: Job? = null

    override fun afterTextChanged(s: Editable?) {
        linkifyEditable(s)
    }

    private fun linkifyEditable(s: Editable?) {
        // A null Editable gets no markup.
        if (s == null) return

        // The old job is captured before the field is overwritten, so the new coroutine cancels
        // its predecessor and not itself.
        val currentJob = replaceSpansJob
        replaceSpansJob = lifecycleScope.launch {
            currentJob?.cancelAndJoin()
            try {

                // Name spans are gathered first, and their lookups may suspend before the hashtag
                // pass runs.
                val spans = ArrayList<SpanHolder>()
                spans.addAll(createNameSpans(s.toString()))
                spans.addAll(findHashtagSpans(s.toString()))

                applySpans(s, spans)
            } catch (e: Exception) {
                // Any failure, including one from a repository call, is logged instead of escaping
                // the coroutine.
                Logger.instance.logError(e)
            }
        }
    }

    /**
     * Example: in 'hi #deal now' the match '#deal' becomes the range 3 to 8, since range.last is 7
     * and one is added. A tag directly followed by punctuation, as in '#deal,', fails the trailing
     * lookahead and is skipped.
     */
    private fun findHashtagSpans(fullText: String): ArrayList<SpanHolder> {
        val spans = arrayListOf<SpanHolder>()

        hashtagRegex.findAll(fullText).forEach {
            val matchStart = it.range.first
            val matchEnd = it.range.last + 1
            val hashtag = it.value
            if (matchStart != -1 && matchEnd != -1) {
                spans.add(SpanHolder(HashtagSpan(hashtag), matchStart, matchEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE))
            }
        }
        return spans
    }

    private suspend fun createNameSpans(fullText: String): ArrayList<SpanHolder> {
        var clickableSpan: CharacterStyle

        val spans = arrayListOf<SpanHolder>()

        usernameRegex.findAll(fullText).forEach {
            val matchStart = it.range.first
            val matchEnd = it.range.last + 1
            val name = it.value
            if (matchStart != -1 && matchEnd != -1) {
                clickableSpan = if (clickableNameSpan) {
                    UsernameSpan(name)
                } else {
                    NameStyle()
                }
                val isThis = checkName(name)
                if (isThis) {
                    spans.add(SpanHolder(clickableSpan, matchStart, matchEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE))
                }
            }
        }

        return spans
    }

    /**
     * Lookups run in order and stop at the first hit: the cached set, the current item's author,
     * the repository lookup by name, then the loaded comments. The last step returns 0 rather than
     * null when nothing matches. Only a positive id caches the name and accepts it.
     */
    private suspend fun checkName(name: String): Boolean {
        val lastName = verifiedNames.contains(name)

        if (lastName) {
            return true
        }

        // 1. author of the current item
        var userId: Int? = null

        getItem?.invoke()?.let { item ->
            userId = matchItemUserId(item, name)
        }

        if (userId == null) {
            userId = commentRepository.findUserId(name)
        }

        if (userId == null) {
            // 2. loaded comments in memory
            userId = checkNamesInLoadedComments(name, getCommentList?.invoke())
        }
        if (userId!! > 0) {
            verifiedNames.add(name)
        }
        return userId!! > 0
    }

    /**
     * Compares the item author's username, converted with toHandle, against the match text. A null
     * item or null username yields null because equals on a null receiver is false here.
     */
    private fun matchItemUserId(
        item: Item?,
        usernameToCheck: String,
    ): Int? {
        val username = item?.username?.toHandle()
        return if (username.equals(usernameToCheck)) {
            item?.userId
        } else {
            null
        }
    }

    @Suppress("SpellCheckingInspection")
    private suspend fun checkNamesInLoadedComments(
        usernameToCheck: CharSequence,
        pagedCommentList: List<Comment>?
    ): Int {
        if (pagedCommentList == null) return 0

        Logger.instance.log("Spans check list: ${pagedCommentList.size}")

        val iter = pagedCommentList.iterator()

        var found: Comment? = null
        while (iter.hasNext()) {
            val comment = iter.next()
            val name = comment.username.toHandle()

            // colorize names in comment text
            if (name.contentEquals(usernameToCheck)) {
                // write mention into DB if usernames matches
                val mention = Mention(comment.userId, name)
                commentRepository.handleMention(mention)
                found = comment
                break
            }

            // 3. mentions of the loaded comments
            val userId = checkNameInMentions(commentRepository, comment.mentions, usernameToCheck)
            if (userId != null) {
                return userId
            }
        }
        if (found == null) {
            return 0
        }

        // Reached only after an author match. When the repository's total count exceeds 1500,
        // countRecent(100) is called and its result is logged.
        val totalCount = commentRepository.getTotalCount()
        if (totalCount > 1500) {
            val cleanup = commentRepository.countRecent(100)
            Logger.instance.log("Mention check: too much mentions deleted: $cleanup")
        }

        return found.userId
    }

    /**
     * checks if usernameToCheck in watched mentions from loaded comments, passes if contentEquals
     */
    private suspend fun checkNameInMentions(
        commentDataSourceRepository: CommentRepository,
        mentions: Map<Int, String>?,
        usernameToCheck: CharSequence,
    ): Int? {
        // Entries are checked in map iteration order and each mismatch is logged. The first value
        // equal to the name is stored as a mention, and its key is returned as the user id.
        mentions?.let {
            val iter = mentions.toList().iterator()
            while (iter.hasNext()) {
                val pair = iter.next()
                if (pair.second.contentEquals(usernameToCheck)) {
                    Logger.instance.log("Spans name: $usernameToCheck -> ${pair.second} insert into DB")
                    val mention = Mention(pair.first, pair.second)
                    commentDataSourceRepository.handleMention(mention)
                    return pair.first
                } else {
                    Logger.instance.log("Spans name: $usernameToCheck != ${pair.second}")
                }
            }
        }
        return null
    }

    /**
     * Apply changes
     */
    private fun applySpans(
        editable: Editable,
        allSpans: ArrayList<SpanHolder>
    ) {
        // Only spans of this class's four types are removed, so other spans on the Editable stay.
        // Removing them before adding the new ones keeps stale ranges from earlier text from
        // lingering.
        val spans = editable.getSpans(0, editable.length, Any::class.java)
        val toRemove = spans.filter {
            it is NameStyle || it is HashtagSpan || it is MoreCommentSpan || it is UsernameSpan
        }
        toRemove.forEach { editable.removeSpan(it) }

        allSpans.forEach {
            editable.setSpan(it.clickableSpan, it.start, it.end, it.flag)
        }
        if (clickableNameSpan) {
            editable.setSpan(MoreCommentSpan(), 0, editable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Only afterTextChanged does work; this callback and the next do nothing.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    companion object {

        /**
         * Both patterns require start of text or whitespace before the match and whitespace or end
         * of text after it, so text like 'a#b' or 'x@y' is not matched.
         */
        private const val REGEX_HASHTAG = "(?<=^|\\s)#\\w+(?=\\s|$)"
        private const val REGEX_USERNAME = "(?<=^|\\s)@[^\\s]+(?=\\s|$)"

        /**
         * Shared by all instances for the life of the process. Names are only ever added, so a
         * handle verified once is accepted later without any lookup.
         */
        private val verifiedNames = mutableSetOf<String>()

        /**
         * Each pattern is compiled once, on first use.
         */
        private val usernameRegex by lazy {
            Pattern.compile(REGEX_USERNAME).toRegex() // Regular expression to match usernames
        }
        private val hashtagRegex by lazy {
            Pattern.compile(REGEX_HASHTAG).toRegex() // Regular expression to match hashtags
        }
    }
}
