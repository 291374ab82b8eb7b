/*
 * Keeps a list of BaseItem rows for a RecyclerView and turns each edit into the matching
 * RecyclerView notification. HEADER and EMPTY rows get holders built here, and any other view type
 * goes to the subclass's createVH. Edits assign a new list to items, except swapItems, which swaps
 * in place, and most take a notify flag so several edits can share one refresh. Binding near the
 * end of the list calls scrollBottomListener so a caller can load more.
 */
package com.pelvolin.solutionbank.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvolin.solutionbank.R
import java.util.Collections

abstract class BaseAdapter(val context: Context?)  : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Handed to each HeaderViewHolder when it is created, so a later change does not reach
     * existing holders; emptyClickListener works the same way.
     */
    var headerClickListener: HeaderClickListener? = null
    var emptyClickListener: BaseItemClickListener? = null

    var items: List<BaseItem> = ArrayList()
    var scrollBottomListener: (() -> Unit)? = null

    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * An empty list becomes a single EMPTY row, so getItemCount returns 1, not 0.
     */
    fun setItems(list: List<BaseItem>, notify: Boolean = true){
        items = list
        if (items.isEmpty()) {
            showEmpty(notify = notify)
        } else {
            if(notify)
                notifyDataSetChanged()
        }
    }

    /**
     * lastPos is read before appending: 10 rows plus 3 new ones reports 3 rows inserted from
     * position 10.
     */
    fun addItems(list: List<BaseItem>, notify: Boolean = true) {
        val lastPos = items.size
        items += list
        if (notify)
            notifyItemRangeInserted(lastPos, list.size)
    }

    fun clearItems(notify: Boolean = true){
        items = emptyList()
        if (notify)
            notifyDataSetChanged()
    }

    fun addHeader(title: String, id: String = "", notify: Boolean = true) {
        val index = items.size
        items += HeaderItem(id, title)
        if(notify) notifyItemInserted(index)
    }

    fun moveItem(item: BaseItem, toPos: Int, notify: Boolean = true) {
        moveItem(item.id, toPos, notify)
    }

    fun moveItem(itemId: String, toPos: Int, notify: Boolean = true) {
        val pos = items.indexOfFirst { it.id == itemId }
        if(pos != -1){
            moveItem(pos, toPos, notify)
        }
    }

    /**
     * toPos indexes the list after the item is taken out: moving 0 to 2 in [A, B, C, D] gives [B,
     * C, A, D], the order notifyItemMoved describes.
     */
    fun moveItem(fromPos: Int, toPos: Int, notify: Boolean = true) {
        val item = items[fromPos]
        val list = ArrayList<BaseItem>()
        list.addAll(items)
        list.remove(item)
        list.add(toPos, item)
        items = list.toList()

        if(notify) {
            notifyItemMoved(fromPos, toPos)
        }
    }

    fun swapItems(fromPos: Int, toPos: Int, notify: Boolean = true) {
        Collections.swap(items, fromPos, toPos)
        if(notify) {
            notifyItemMoved(fromPos, toPos)
        }
    }

    fun swapItems(item1Id: String, item2Id: String, notify: Boolean = true) {
        val pos1 = items.indexOfFirst { it.id == item1Id }
        val pos2 = items.indexOfFirst { it.id == item2Id }
        if(pos1 != -1 && pos2 != -1){
            swapItems(pos1, pos2, notify)
        }
    }

    fun swapItems(item1: BaseItem, item2: BaseItem, notify: Boolean = true) {
        swapItems(item1.id, item2.id, notify)
    }

    /**
     * With a null context the default text is null and the row shows an empty string.
     */
    fun showEmpty(text: String? = context?.getString(R.string.empty), notify: Boolean = true) {
        items = listOf(BaseItem(BaseItemViewType.EMPTY, "", text.orEmpty()))
        if (notify)
            notifyDataSetChanged()
    }

    /**
     * Only redraws the row; indexOf matches by equals, which BaseItem does not override, so it
     * finds the same object.
     */
    fun updateItem(id: String) {
        items.firstOrNull{it.id == id}?.let {
            notifyItemChanged(items.indexOf(it))
        }
    }

    /**
     * Puts the given object at the first position with a matching id, through an array copy, then
     * redraws that position.
     */
    fun updateItem(item: BaseItem) {
        items.indexOfFirst { it.id == item.id }.takeIf { it != -1 }?.let {
            items = items.toTypedArray().also { array -> array[it] = item }.toList()
            notifyItemChanged(it)
        }
    }

    /**
     * Drops every row with this id but reports only the first position, always notifies, and adds
     * no EMPTY row when the list empties.
     */
    fun removeItem(id: String?) {
        items.indexOfFirst { it.id == id }.let {
            if(it != -1) {
                items = items.filter { i -> i.id != id }
                notifyItemRemoved(it)
            }
        }

    }

    fun removeItem(item: BaseItem) {
        removeItem(item.id)
    }

    fun findItemById(id: String): BaseItem? {
        return items.firstOrNull{ it.id == id }
    }

    fun findItemPosById(id: String): Int {
        return items.indexOfFirst { it.id == id }
    }

    abstract fun createVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when(viewType) {
            BaseItemViewType.HEADER -> {
                val view = inflater.inflate(R.layout.item_base_header, parent, false)
                HeaderViewHolder(view, headerClickListener)
            }
            BaseItemViewType.EMPTY -> {
                val view = inflater.inflate(R.layout.item_base_empty, parent, false)
                EmptyViewHolder(view, emptyClickListener)
            }
            else ->  {
                return createVH(parent, viewType)
            }
        }

        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * The cast is unchecked, so a row whose viewType is HEADER must be a HeaderItem for
     * HeaderViewHolder.bind to accept it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BaseViewHolder<BaseItem, *>)?.bind(items[position])
        // Fires on every bind of the last four positions: with 20 rows, positions 16 to 19 each
        // call it.
        if(position > items.size - 5) {
            scrollBottomListener?.invoke()
        }
    }

}
