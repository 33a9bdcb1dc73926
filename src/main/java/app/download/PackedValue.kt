package app.download

import androidx.compose.ui.geometry.Offset

/** An Offset from its packed form (x in the high 32 bits, y in the low ones). */
fun PackedValue(packed: Long): Offset = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))
