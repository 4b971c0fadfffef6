/*
 * Implements a lyrics editor: a vertical list of lines, each shown as a horizontal row of
 * character cells, and an operations panel that previews the selected line and attaches chords to
 * single characters. The shared state is the lines list plus selectedLine and selectedChar. Every
 * adapter reads that state at bind time, and every click handler updates it before telling the
 * adapters to refresh. Inserting lines or spaces, deleting characters or lines, replacing a line
 * and loading new lines all clear chordOverrides, because its keys are positions that those edits
 * shift. Picking a note sets a chord, modifiers append to it, and applyChord writes the result
 * into the line model, then refreshes the row and the preview.
 */
package com.daltafen.guitar_android.view.compose

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daltafen.guitar_android.R
import com.daltafen.guitar_android.model.song.LyricsLineModel
import com.daltafen.guitar_android.utils.ChordUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText

class LyricsEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    private companion object

    /**
     * Backing data for both the lyrics list and the preview. The adapters index into it directly,
     * so any structural change must be followed by the matching notify call.
     */
    @JvmField
    val lines = ArrayList<LyricsLineModel>()

    /**
     * Main list: one row per line plus a trailing placeholder row (see
     * LyricsAdapter.getItemCount).
     */
    private val lyricsList: RecyclerView
    /**
     * Panel holding the preview row, the modifier strip, the note grid and the control buttons.
     * Its visibility follows selectedLine through updateOperationVisibility.
     */
    private val operationLayout: View
    private val btnControl1: View
    private val btnControl2: View
    private val btnControl3: View
    private val btnControl4: View
    private val btnControl5: View
    private val btnCollapse: View
    /**
     * Index into lines of the selected row, or -1 when no line is selected. A value of -1 hides
     * the operation panel.
     */
    @JvmField
    var selectedLine = -1
    /**
     * Index of the selected character within the selected line, or -1. It is checked against the
     * line's characters before any edit uses it.
     */
    @JvmField
    var selectedChar = -1

    @JvmField
    val lyricsAdapter = LyricsAdapter()
    private val previewAdapter = PreviewCharAdapter()
    /**
     * Index of the line the open input sheet will replace. When it is null or out of range, the
     * sheet appends a new line instead. The sheet's dismiss listener resets it.
     */
    @JvmField
    var pendingInterlude: Int? = null
    /**
     * Hook that receives the line-deletion action and decides whether and when to run it, for
     * example after a confirmation. When it is null, lines are deleted at once.
     */
    var onDeleteLineConfirm: ((() -> Unit) -> Unit)? = null
    @JvmField
    val chordOverrides = mutableMapOf<Pair<Int, Int>, String>()
    /**
     * One drawable per colour, reused for every preview cell that shows that colour. The map only
     * grows, with one entry per distinct colour asked for.
     */
    private val solidColorCache = LinkedHashMap<Int, GradientDrawable>()
    private val strokeColorCache = LinkedHashMap<Int, GradientDrawable>()
    /**
     * Suffixes the modifier strip shows, in this order. Each tap appends one to the current chord
     * text.
     */
    private val modifiers = listOf(
        "M", "m", "7", "m7", "maj7", "add9", "sus4", "sus2",
        "6", "5", "9", "m9", "maj9", "m7b5", "dim", "dim7", "aug", "aug7"
    )
    /**
     * Seven root notes with their colours. The note grid uses seven columns, so they fill a single
     * row. getNoteColor also matches a chord's root against these names.
     */
    private val noteColors: List<Pair<String, Int>> = listOf(
        "C" to ContextCompat.getColor(context, R.color.red),
        "D" to Color.parseColor("#FFFF9800"),
        "E" to Color.parseColor("#FFFFEB3B"),
        "F" to Color.parseColor("#FF4CAF50"),
        "G" to Color.parseColor("#FF00BCD4"),
        "A" to Color.parseColor("#FF2196F3"),
        "B" to Color.parseColor("#FF9C27B0")
    )

    init {
        orientation = VERTICAL

        // Attaching to this view makes the inflated layout's children findable through
        // findViewById below.
        LayoutInflater.from(context).inflate(R.layout.view_lyrics_edit, this, true)
        lyricsList = findViewById(R.id.recycler_lyrics)
        val charList = findViewById<RecyclerView>(R.id.rv_edit_lyric_chars)
        val modifierList = findViewById<RecyclerView>(R.id.rv_modifiers)
        val noteList = findViewById<RecyclerView>(R.id.rv_notes)
        operationLayout = findViewById(R.id.layout_operation)
        btnControl1 = findViewById(R.id.btn_control_1)
        btnControl2 = findViewById(R.id.btn_control_2)
        btnControl3 = findViewById(R.id.btn_control_3)
        btnControl4 = findViewById(R.id.btn_control_4)
        btnControl5 = findViewById(R.id.btn_control_5)
        btnCollapse = findViewById(R.id.btn_control_collapse)

        lyricsList.layoutManager = LinearLayoutManager(context)
        lyricsList.adapter = lyricsAdapter
        charList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        charList.adapter = previewAdapter

        modifierList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        modifierList.adapter = ModifierAdapter(modifiers)

        // Seven columns match the seven entries in noteColors.
        noteList.layoutManager = GridLayoutManager(context, 7)
        noteList.adapter = NoteAdapter(noteColors)
        noteList.addItemDecoration(HorizontalSpacingDecoration(dp(4)))

        // Runs once at startup: selectedLine is -1 here, so the panel starts hidden.
        updateOperationVisibility()
        btnControl1.setOnClickListener { insertLine(true) }
        btnControl2.setOnClickListener { insertLine(false) }
        btnControl3.setOnClickListener { addSpace(true) }
        btnControl4.setOnClickListener { addSpace(false) }
        // Deletes the selected character. It ignores the tap when there is no valid selection.
        btnControl5.setOnClickListener {
            val line = lines.getOrNull(selectedLine) ?: return@setOnClickListener
            if (selectedChar !in line.characters.indices) {
                return@setOnClickListener
            }
            line.removeCharAt(selectedChar)
            // Character positions after the removed one shift left, so positional chord keys are
            // dropped.
            chordOverrides.clear()
            // An emptied line is refilled with one space so it still has a cell to select. When
            // the last character was removed, the selection moves back one. For example, 5
            // characters with index 4 selected leaves 4 characters with index 3 selected.
            if (line.characters.isEmpty()) {
                line.updateText(" ")
                selectedChar = 0
            } else if (selectedChar >= line.characters.size) {
                selectedChar = line.characters.size - 1
            }
            lyricsAdapter.notifyItemChanged(selectedLine)
            updatePreview()
        }
        // Hides the panel only until the next call to updateOperationVisibility, such as when
        // another line is selected.
        btnCollapse.setOnClickListener { operationLayout.visibility = GONE }
        // Gives the row adapter a hook to refresh the preview.
        lyricsAdapter.lineListener = { updatePreview() }
    }

    /**
     * Converts dp to pixels, truncating toward zero. At density 2.75, dp(4) is 11 and dp(12) is
     * 33.
     */
    fun dp(value: Int): Int {
        return (value * resources.displayMetrics.density).toInt()
    }

    private fun getSolidDrawable(color: Int): GradientDrawable {
        // getOrPut builds the rounded rectangle only on the first request for a colour. Later
        // calls return the same instance.
        return solidColorCache.getOrPut(color) {
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp(4).toFloat()
                setColor(color)
            }
        }
    }

    private fun getStrokedDrawable(color: Int): GradientDrawable {
        // Same as getSolidDrawable plus a 1dp white border. The preview uses this version to mark
        // the selected cell.
        return strokeColorCache.getOrPut(color) {
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp(4).toFloat()
                setColor(color)
                setStroke(dp(1), ContextCompat.getColor(context, R.color.white))
            }
        }
    }

    /**
     * Adds a blank line (a single space) before or after the selected line, then selects that new
     * line at character 0. It does nothing without a valid selected line.
     */
    fun insertLine(before: Boolean) {
        val oldLine = selectedLine
        if (selectedLine !in lines.indices) {
            return
        }
        val insertIndex = if (before) selectedLine else selectedLine + 1
        // A valid selectedLine keeps selectedLine + 1 at most lines.size, so the clamp leaves the
        // index unchanged here.
        val newIndex = insertIndex.coerceAtMost(lines.size)
        lines.add(newIndex, LyricsLineModel.fromText(" "))
        chordOverrides.clear()
        selectedLine = newIndex
        selectedChar = 0
        lyricsAdapter.notifyItemInserted(newIndex)
        if (oldLine >= newIndex) {
            lyricsAdapter.notifyItemChanged(oldLine + 1)
        } else if (oldLine != newIndex) {
            lyricsAdapter.notifyItemChanged(oldLine)
        }
        lyricsAdapter.notifyItemChanged(newIndex)
        updateOperationVisibility()
        updatePreview()
        // Scrolling is posted so it runs after the list has taken the insertion into account.
        lyricsList.post { lyricsList.scrollToPosition(newIndex) }
    }


    /**
     * Inserts a space next to the selected character. The line's own insertSpaceAt decides the
     * exact placement from the before flag.
     */
    fun addSpace(before: Boolean) {
        val line = lines.getOrNull(selectedLine) ?: return
        if (selectedChar !in line.characters.indices) {
            return
        }
        line.insertSpaceAt(selectedChar, before)
        chordOverrides.clear()
        // Only an insert with before false moves the selection: selectedChar 3 becomes 4. With
        // before true the index stays as it is.
        if (!before) {
            selectedChar += 1
        }
        lyricsAdapter.notifyItemChanged(selectedLine)
        updatePreview()
    }

    /**
     * Opens a bottom sheet for typing one lyric line. A non-null interludeColor is stored in
     * pendingInterlude and changes the button label. The row edit button passes its line position
     * here, so submitting replaces that line.
     */
    fun showLyricInput(initialText: String?, interludeColor: Int?) {
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialogBg)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_lyric_input, null, false)
        val input = dialogView.findViewById<TextInputEditText>(R.id.edit_lyric_input)
        val addButton = dialogView.findViewById<View>(R.id.tv_add_lyric)
        pendingInterlude = interludeColor
        input.setText(initialText)
        // Puts the cursor after the prefilled text. With null or empty text it sits at 0.
        input.setSelection(input.text?.length ?: 0)
        if (interludeColor != null) {
            (addButton as? TextView)?.text = context.getString(R.string.interlude_input)
        } else {
            (addButton as? TextView)?.text = context.getString(R.string.lyric_input)
        }
        // Empty input changes nothing but still closes the sheet. Only the replace branch clears
        // chordOverrides, because appending at the end leaves existing positions unchanged.
        addButton.setOnClickListener {
            val lyric = input.text?.toString().orEmpty()
            if (lyric.isNotEmpty()) {
                val targetIndex = pendingInterlude
                if (targetIndex != null && targetIndex in lines.indices) {
                    lines[targetIndex] = LyricsLineModel.fromText(lyric)
                    chordOverrides.clear()
                    lyricsAdapter.notifyItemChanged(targetIndex)
                } else {
                    lines.add(LyricsLineModel.fromText(lyric))
                    lyricsAdapter.notifyItemInserted(lines.size - 1)
                }
                updatePreview()
            }
            dialog.dismiss()
        }
        dialog.setContentView(dialogView)
        dialog.setCanceledOnTouchOutside(true)
        // Each dismissal resets the replace target, whether it came from the button, an outside
        // touch or back. This keeps a later sheet from reusing an old index.
        dialog.setOnDismissListener {
            pendingInterlude = null
        }
        dialog.show()
        // The window, the sheet and its parent are made transparent and their foregrounds removed,
        // so only the inflated layout's own background shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        sheet?.setBackgroundColor(Color.TRANSPARENT)
        (sheet?.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        if (sheet?.foreground != null) {
            sheet?.foreground = null
        }
        sheet?.parent?.let {
            (it as? View)?.takeIf { parent -> parent.foreground != null }?.foreground = null
        }
        // Opens fully expanded and fixed in place: it skips the collapsed state and ignores
        // dragging.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.skipCollapsed = true
        dialog.behavior.isDraggable = false
        // Asks for focus 80 ms after show(), on the main thread. The keyboard is requested only
        // when focus is actually gained.
        Handler(Looper.getMainLooper()).postDelayed({
            if (input.requestFocus()) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
            }
        }, 80)
    }

    /**
     * Returns a new list, so callers cannot add or remove entries in lines. The line models
     * themselves are still shared.
     */
    fun getEditedLines(): List<LyricsLineModel> {
        return lines.toList()
    }

    /**
     * Points the preview at the selected line. It passes -1 as the highlighted index when
     * selectedChar falls outside the line's text. With no selected line, the preview has zero
     * cells.
     */
    fun updatePreview() {
        val line = lines.getOrNull(selectedLine)
        val text = line?.text.orEmpty()
        val charIndex = if (selectedChar in text.indices) selectedChar else -1
        previewAdapter.line = line
        previewAdapter.selectedCharIndex = charIndex
        previewAdapter.notifyDataSetChanged()
    }

    /**
     * Only the value -1 hides the panel. Any other selectedLine shows it.
     */
    fun updateOperationVisibility() {
        operationLayout.visibility = if (selectedLine == -1) GONE else VISIBLE
    }

    // Color of the root note of the chord placed on the given character, if any
    private fun getNoteColor(line: LyricsLineModel?, index: Int): Int? {
        // Returns null when the cell has no chord, when ChordUtils cannot split the name, or when
        // the first part it returns matches none of the seven note names.
        val chordName = line?.characters?.getOrNull(index)?.chord ?: return null
        val root = ChordUtils.splitChordName(chordName)?.get(0) ?: return null
        return noteColors.firstOrNull { it.first == root }?.second
    }

    /** Puts the chord picked for a cell on that character of the line, which is what is saved and checked. */
    private fun applyChord(key: Pair<Int, Int>) {
        // A line index that no longer exists skips the model update, but the row and preview are
        // still refreshed.
        lines.getOrNull(key.first)?.setChord(key.second, chordOverrides[key])
        lyricsAdapter.notifyItemChanged(key.first)
        updatePreview()
    }

    /**
     * Replaces all content and clears selection and overrides. Afterwards the panel is hidden and
     * the preview is empty.
     */
    fun setLines(models: List<LyricsLineModel>) {
        lines.clear()
        lines.addAll(models)
        selectedLine = -1
        selectedChar = -1
        chordOverrides.clear()
        lyricsAdapter.notifyDataSetChanged()
        updateOperationVisibility()
        updatePreview()
    }

    /**
     * Horizontal strip of chord suffixes. A tap appends the suffix to the chord being built for
     * the selected cell.
     */
    private inner class ModifierAdapter(private val modifiers: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private inner class ModifierVH(view: View) : RecyclerView.ViewHolder(view) {
            val modifierText: TextView = view.findViewById(R.id.text_modifier)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_modifier, parent, false)
            return ModifierVH(view)
        }

        override fun getItemCount(): Int {
            return modifiers.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val vh = holder as ModifierVH
            val modifier = modifiers[position]
            vh.modifierText.text = modifier
            vh.itemView.setOnClickListener {
                if (selectedLine != -1 && selectedChar != -1) {
                    val key = selectedLine to selectedChar
                    // Appends to the pending override first, otherwise to the chord already on the
                    // character, otherwise to an empty string. After tapping note C, tapping m7
                    // gives Cm7. With no chord yet, it gives just m7. Taps add up, so tapping 7
                    // and then 9 gives C79.
                    chordOverrides[key] = (chordOverrides[key]
                        ?: lines.getOrNull(key.first)?.characters?.getOrNull(key.second)?.chord).orEmpty() + modifier
                    applyChord(key)
                }
            }
        }
    }

    /**
     * One cell per root note, tinted with its colour. A tap replaces the selected cell's chord
     * with the bare note, discarding any modifiers.
     */
    private inner class NoteAdapter(private val notes: List<Pair<String, Int>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private inner class NoteVH(view: View) : RecyclerView.ViewHolder(view) {
            val noteText: TextView = view.findViewById(R.id.text_note)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_note, parent, false)
            return NoteVH(view)
        }

        override fun getItemCount(): Int {
            return notes.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val vh = holder as NoteVH
            val note = notes[position]
            vh.noteText.text = note.first
            vh.noteText.backgroundTintList = ColorStateList.valueOf(note.second)
            vh.itemView.setOnClickListener {
                if (selectedLine != -1 && selectedChar != -1) {
                    chordOverrides[selectedLine to selectedChar] = note.first
                    applyChord(selectedLine to selectedChar)
                }
            }
        }
    }

    /**
     * Adds left spacing to every item except position 0. It also skips views with no adapter
     * position (-1), so nothing has space before the first cell.
     */
    private class HorizontalSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) <= 0) {
                return
            }
            outRect.left = spacing
        }
    }

    /**
     * Shows one row per line, plus a final placeholder row that opens the input sheet to append a
     * line.
     */
    inner class LyricsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var lineListener: (() -> Unit)? = null
        override fun getItemViewType(position: Int): Int {
            // The position one past the last line is the placeholder (type 1). Every other
            // position is a lyric line (type 0).
            return if (position == lines.size) 1 else 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            if (viewType == 0) {
                val view = inflater.inflate(R.layout.item_lyric_line, parent, false)
                return LineVH(view)
            }
            val view = inflater.inflate(R.layout.item_lyric_placeholder, parent, false)
            return PlaceholderVH(view)
        }

        override fun getItemCount(): Int {
            return lines.size + 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is LineVH) {
                // Safe to index: a LineVH is only created for view type 0, and that type only
                // occurs at positions below lines.size.
                val line = lines[position]
                val isSelected = position == selectedLine
                holder.charAdapter.line = line
                holder.charAdapter.selected = isSelected
                holder.charAdapter.notifyDataSetChanged()
                // Only the selected row gets the highlight background, the white indicator and the
                // visible edit and delete buttons.
                if (isSelected) {
                    holder.indicatorView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                    holder.contentLayout.setBackgroundResource(R.drawable.bg_lyric_selected)
                    holder.actionsLayout.visibility = VISIBLE
                } else {
                    holder.indicatorView.setBackgroundColor(ContextCompat.getColor(context, R.color.line))
                    holder.contentLayout.setBackgroundResource(android.R.color.transparent)
                    holder.actionsLayout.visibility = GONE
                }
                // Listeners are set again on every bind so they capture the current line. A row
                // tap selects its first character.
                holder.itemView.setOnClickListener { holder.selectLine(0) }
                holder.editButton.setOnClickListener {
                    val linePosition = holder.bindingAdapterPosition
                    if (linePosition != RecyclerView.NO_POSITION) {
                        // Passes the row position as the interludeColor argument, so the sheet
                        // replaces this line instead of appending.
                        showLyricInput(line.text, linePosition)
                    }
                }
                holder.deleteButton.setOnClickListener {
                    val linePosition = holder.bindingAdapterPosition
                    if (linePosition == RecyclerView.NO_POSITION) {
                        return@setOnClickListener
                    }
                    // The position is captured now but checked again when the action runs, because
                    // the confirm hook may run it later, after the list has changed.
                    val deleteLine: () -> Unit = {
                        if (linePosition in lines.indices) {
                            lines.removeAt(linePosition)
                            chordOverrides.clear()
                            selectedLine = -1
                            selectedChar = -1
                            // Selection is reset and every following row shifts up, so the whole
                            // list is rebound.
                            notifyDataSetChanged()
                            updateOperationVisibility()
                            updatePreview()
                        }
                    }
                    val confirm = onDeleteLineConfirm
                    if (confirm != null) {
                        confirm(deleteLine)
                    } else {
                        deleteLine()
                    }
                }
            } else if (holder is PlaceholderVH) {
                val layoutParams = holder.itemView.layoutParams as? RecyclerView.LayoutParams
                    ?: RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Adds a 12dp gap above the placeholder only when lines come before it.
                layoutParams.topMargin = if (lines.isNotEmpty()) dp(12) else 0
                holder.itemView.layoutParams = layoutParams
            }
        }

        private inner class PlaceholderVH(view: View) : RecyclerView.ViewHolder(view) {
            init {
                view.setOnClickListener {
                    showLyricInput("", null)
                }
                // A long press offers "paste lyrics", which opens the input filled from the clipboard.
                view.setOnLongClickListener(PastePopupListener(this@LyricsEditView))
            }
        }

        /**
         * Row holder. Its inner character list and the surrounding views all route taps to
         * selectLine.
         */
        inner class LineVH(view: View) : RecyclerView.ViewHolder(view) {
            val indicatorView: View = view.findViewById(R.id.view_line_indicator)
            val contentLayout: FrameLayout = view.findViewById(R.id.layout_lyric_content)
            val actionsLayout: View = view.findViewById(R.id.layout_actions)
            val editButton: ImageView = view.findViewById(R.id.btn_edit)
            val deleteButton: ImageView = view.findViewById(R.id.btn_delete)
            val charAdapter: LyricCharAdapter = LyricCharAdapter()
            init {
                val charList = view.findViewById<RecyclerView>(R.id.rv_lyric_chars)
                charList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                charList.adapter = charAdapter
                charList.isNestedScrollingEnabled = false
                charList.isClickable = true
                charList.setOnClickListener { selectLine(0) }
                // Selects the line on first touch but returns false, so the touch still reaches
                // the character cells and scrolling.
                charList.setOnTouchListener { _, _ ->
                    selectLine(0)
                    false
                }
                contentLayout.isClickable = true
                contentLayout.setOnClickListener { selectLine(0) }
                indicatorView.isClickable = true
                indicatorView.setOnClickListener { selectLine(0) }
            }

            /**
             * A null charIndex means the first character, or -1 for a line with empty text. Moving
             * to another line refreshes both rows and the panel. A new character on the same line
             * only updates the preview, because row appearance depends only on which line is
             * selected.
             */
            fun selectLine(charIndex: Int?) {
                val previous = selectedLine
                val adapterPosition = bindingAdapterPosition
                // -1 is RecyclerView.NO_POSITION, which is what a holder being removed or not yet
                // laid out reports.
                if (adapterPosition == -1) {
                    return
                }
                val line = lines.getOrNull(adapterPosition) ?: return
                val resolvedCharIndex = charIndex ?: if (line.text.isEmpty()) -1 else 0
                if (previous != adapterPosition) {
                    selectedLine = adapterPosition
                    selectedChar = resolvedCharIndex
                    updateOperationVisibility()
                    updatePreview()
                    if (previous != -1) {
                        notifyItemChanged(previous)
                    }
                    notifyItemChanged(adapterPosition)
                } else if (resolvedCharIndex != selectedChar) {
                    selectedChar = resolvedCharIndex
                    updatePreview()
                }
            }

            /**
             * Builds one cell per character of a row's line. selected only switches the text
             * colour between the selected and normal variants.
             */
            inner class LyricCharAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                var line: LyricsLineModel? = null
                var selected: Boolean = false
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_lyric_char, parent, false)
                    return CharVH(view)
                }

                override fun getItemCount(): Int {
                    return line?.characters?.size ?: 0
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val vh = holder as CharVH
                    val currentLine = line ?: return
                    val text = currentLine.text
                    // The cell count comes from characters but the glyph comes from text. A
                    // position past the end of text leaves the cell as its last bind left it.
                    val charText = text.getOrNull(position) ?: return
                    val selectedState = selected
                    val noteColor = getNoteColor(currentLine, position)
                    if (noteColor != null) {
                        vh.noteColorView.visibility = VISIBLE
                        vh.noteColorView.setBackgroundResource(R.drawable.bg_note_color_pill)
                        vh.noteColorView.backgroundTintList = ColorStateList.valueOf(noteColor)
                    } else {
                        // INVISIBLE keeps the colour pill's space, so cells with and without
                        // chords stay the same height.
                        vh.noteColorView.visibility = INVISIBLE
                    }
                    when {
                        // A space is drawn as a non-breaking space in transparent text over a
                        // space background, so the cell keeps its width and stays visible and
                        // tappable.
                        charText == ' ' -> {
                            vh.charText.text = "\u00A0"
                            vh.charText.setBackgroundResource(R.drawable.bg_lyric_char_space)
                            vh.charText.setTextColor(Color.TRANSPARENT)
                        }
                        else -> {
                            vh.charText.text = charText.toString()
                            vh.charText.setBackgroundResource(android.R.color.transparent)
                            val colorRes = if (selectedState) R.color.lyric_text_selected else R.color.lyric_text_normal
                            vh.charText.setTextColor(ContextCompat.getColor(context, colorRes))
                        }
                    }
                }

                private inner class CharVH(view: View) : RecyclerView.ViewHolder(view) {
                    val charText: TextView = view.findViewById(R.id.text_char)
                    val noteColorView: View = view.findViewById(R.id.view_note_color)
                    init {
                        view.setOnClickListener {
                            // Selects this character on this row's line. bindingAdapterPosition
                            // here is the cell's index within the row.
                            selectLine(bindingAdapterPosition)
                        }
                    }
                }
            }
        }

        }

    /**
     * Larger copy of the selected line in the panel. Each cell shows its chord above the character
     * and marks the selected index.
     */
    private inner class PreviewCharAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var line: LyricsLineModel? = null
        var selectedCharIndex: Int = -1
        private inner class CharVH(view: View) : RecyclerView.ViewHolder(view) {
            val chordText: TextView = view.findViewById(R.id.text_chord)
            val charView: TextView = view.findViewById(R.id.text_char)
            init {
                // Selects the tapped character. The line index is found again by looking the shown
                // line up in lines, and only the preview is refreshed.
                view.setOnClickListener {
                    val index = bindingAdapterPosition
                    val currentLine = line
                    if (index != RecyclerView.NO_POSITION && currentLine != null) {
                        selectedChar = index
                        selectedLine = lines.indexOf(currentLine)
                        updatePreview()
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_edit_lyric_char, parent, false)
            return CharVH(view)
        }

        override fun getItemCount(): Int {
            return line?.characters?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val vh = holder as CharVH
            val currentLine = line ?: return
            val text = currentLine.text
            val charText = text.getOrNull(position) ?: return
            val isSelected = position == selectedCharIndex
            // A chord stored on the character takes priority. Otherwise the pending override for
            // this cell is shown, and otherwise the cell is left blank.
            val existingChord = if (position in currentLine.characters.indices) {
                currentLine.characters[position].chord ?: run {
                    val lineIdx = lines.indexOf(currentLine)
                    if (lineIdx >= 0) chordOverrides[lineIdx to position].orEmpty() else ""
                }
            } else ""
            vh.chordText.text = existingChord
            val noteColor = getNoteColor(currentLine, position)
            when {
                charText == ' ' -> {
                    vh.charView.text = "\u00A0"
                    // When the cell has a chord colour, the background uses that colour and adds a
                    // white border when selected. Without one, space cells use the space drawables
                    // and other cells become transparent, or use the selected background when
                    // selected.
                    if (noteColor != null) {
                        vh.charView.background = if (isSelected) getStrokedDrawable(noteColor) else getSolidDrawable(noteColor)
                    } else {
                        vh.charView.setBackgroundResource(
                            if (isSelected) R.drawable.bg_lyric_char_space_selected else R.drawable.bg_lyric_char_space
                        )
                    }
                    vh.charView.setTextColor(Color.TRANSPARENT)
                }
                else -> {
                    vh.charView.text = charText.toString()
                    if (noteColor != null) {
                        vh.charView.background = if (isSelected) getStrokedDrawable(noteColor) else getSolidDrawable(noteColor)
                    } else {
                        vh.charView.setBackgroundResource(
                            if (isSelected) R.drawable.bg_lyric_char_selected else android.R.color.transparent
                        )
                    }
                    vh.charView.setTextColor(ContextCompat.getColor(context, R.color.white))
                }
            }
        }
    }
}
