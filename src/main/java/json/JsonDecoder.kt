/*
 * Decodes a whole JSON string with a given strategy and rejects any non-whitespace text after the
 * value. decodeFromString wraps the string in a StringJsonLexer, passes it to o_2 in object mode,
 * takes the result of e, then scans the remaining characters by hand.
 */
package json

import C5.o_2
import app.input.BufferPool
import app.serial.DeserializationStrategy
import modules.EmptySerializersModule
import parsing.CharTokenizer
import parsing.StringJsonLexer
import parsing.WriteMode

class JsonDecoder {
    val config = JsonConfiguration()
    val serializersModule = EmptySerializersModule
    val pool = BufferPool(5)
    companion object {
        val instance = JsonDecoder()
    }

    fun <T> decodeFromString(deserializer: DeserializationStrategy<T>, string: String): T {
        val lexer = StringJsonLexer(string)
        val input = o_2(this, WriteMode.OBJ , lexer, deserializer.descriptor)

        val result = input.e(deserializer)
        // Skip trailing whitespace (token class 3); token class 10 marks the end of input
        var tokenClass: Byte
        while (true) {
            val position = lexer.currentPosition
            // A position of -1, or one at the end of source, counts as end of input (class 10).
            if (position != -1) {
                val source = lexer.source
                if (position < source.length) {
                    // The post-increment consumes the char, so on a non-whitespace char
                    // currentPosition sits one past it, which is why the error message reads
                    // string[currentPosition - 1].
                    tokenClass = CharTokenizer.charToTokenClass(source[lexer.currentPosition++])
                    if (tokenClass != 3.toByte()) {
                        break
                    }
                    continue
                }
            }
            tokenClass = 10
            break
        }
        if (tokenClass != 10.toByte()) {
            lexer.fail("Expected EOF after parsing, but had ${string[lexer.currentPosition - 1]} instead")
        }
        return result
    }
}
