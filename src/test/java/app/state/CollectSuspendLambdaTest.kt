/*
 * Runs CollectSuspendLambda on a DiffRequest of two PaddedListSnapshot lists and checks its result
 * against an ItemCallback. The callback matches items by id and compares contents by text.
 * Snapshots hand items out as Any, so the callback casts each one to Item.
 */
package app.state

import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CollectSuspendLambdaTest {
    private class Item(val id: Int, val text: String)

    /**
     * Builds a snapshot whose count and positions come straight from the vararg array.
     */
    private fun list(vararg items: Item) = object : PaddedListSnapshot {
        override val itemCount = items.size
        override fun getItem(index: Int): Any = items[index]
    }

    private val byId = object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as Item).id == (newItem as Item).id
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = (oldItem as Item).text == (newItem as Item).text
    }

    /**
     * runBlocking supplies the coroutine scope the lambda is invoked with, and blocks until the
     * diff result comes back.
     */
    private fun diff(old: PaddedListSnapshot, new: PaddedListSnapshot) =
        runBlocking { CollectSuspendLambda(DiffRequest(old, new), byId).invoke(this) }

    @Test
    fun diffComparesItemsWithTheItemCallback() {
        // Old item 2 at position 1 matches new item 2 at position 0 by id even though its text
        // changed. So the lists overlap and old position 1 converts to new position 0.
        val result = diff(list(Item(1, "a"), Item(2, "b")), list(Item(2, "b2"), Item(3, "c")))
        assertTrue(result.hasOverlap)
        assertEquals(0, result.diff.convertOldPositionToNew(1))
        // The two lists share no id, so there is no overlap.
        assertFalse(diff(list(Item(1, "a")), list(Item(3, "c"))).hasOverlap)
    }
}
