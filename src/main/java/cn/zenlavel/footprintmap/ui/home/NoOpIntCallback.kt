/*
 * An Int callback that ignores its argument; one shared instance sits in the companion.
 */
package cn.zenlavel.footprintmap.ui.home

class NoOpIntCallback : Function1<Int, Unit> {
    override fun invoke(index: Int) = consumeIndex(index)
    private fun consumeIndex(idx: Int) {}

    companion object {
        val instance = NoOpIntCallback()
    }
}
