/*
 * Supplies quick documentation in a thin-client editor by asking the host model, over the
 * protocol, for a QuickDoc session at an editor offset and rendering the description HTML it
 * returns. A target made by the provider starts that session lazily under a lifetime taken from
 * the provider. A target made by resolveLink instead carries the lifetime, session and element
 * info it already has, so it never starts a session of its own. The presentation title is a bundle
 * message whose key the companion builds at runtime: init fills a raw string table with unpack,
 * and decode deciphers an entry once and caches it by slot.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Documentation target that obtains quick documentation through a QuickDoc session of the host model.
 */
class ThinClientDocumentationTarget(
  private val provider: ThinClientEditorDocumentationTargetProvider, private val editorId: TextControlId, private val offset: Int,
  private val initialLifetime: Lifetime? = null,
  private val initialSession: QuickDocSession? = null,
  private val initialElementInfo: QuickDocElementInfo? = null
) : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {
  /**
   * The deferred session request runs on this IO scope, not on the caller's thread.
   */
  private val scope = CoroutineScope(Dispatchers.IO)
  /**
   * Read once, on first access, and only when no initial lifetime was passed in.
   */
  private val newLifetime: Lifetime by lazy { provider.nextLifetime }

  /**
   * An inherited lifetime wins, so a target created for a link ends together with the target it
   * came from.
   */
  val lifetime: Lifetime
    get() = initialLifetime ?: newLifetime

  /**
   * The target is its own pointer: createPointer and dereference hand back this same instance, so
   * it is never re-resolved.
   */
  override fun createPointer(): ThinClientDocumentationTarget = this

  override fun dereference(): ThinClientDocumentationTarget = this

  /**
   * LAZY means no request is sent until the first await, and every later await shares that one
   * result instead of starting a second session.
   */
  private val quickDocSessionAsync = scope.async(start = CoroutineStart.LAZY) {
    val request = SessionRequest(editorId, offset)
    val model = provider.project.frontendProjectSession.protocolModel.quickDocHostModel
    model.startQuickDocSession.startSuspending(lifetime, request)
  }

  private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? {
    // The lifetime is checked before anything else, so a dead target yields null without
    // contacting the host. An initial session short-circuits the lazy request.
    return if (lifetime.isNotAlive) null else (initialSession ?: quickDocSessionAsync.await())
  }

  private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? {
    // Info passed in by resolveLink takes priority; otherwise the session's initial info is used,
    // or null when there is no session.
    return initialElementInfo ?: tryGetOrCreateQuickDocSession()?.initialInfo
  }

  override fun computePresentation(): TargetPresentation {
    // The bundle key comes from the companion's decode table.
    return TargetPresentation.builder(
      PlatformFrontendSplitBundle.message(
        decode(1712691690 - 26925, 1712691690 - 8491, 101792437576012L.toInt())
      )).presentation()
  }

  override fun computeDocumentation(): DocumentationResult {
    // The block suspends while the session is fetched. It yields null when there is no element
    // info or description, or when highlighting returns null. Otherwise the labelled return exits
    // with the highlighted documentation.
    return DocumentationResult.asyncDocumentation {
      tryGetOrCreateQuickDocElementInfo()?.descriptionHtml?.let { html ->  RichTextHtmlUtils.highlightAttributedParts(html)?.let { return@asyncDocumentation DocumentationResult.documentation(it)} }
      null
    }
  }

  /**
   * Resolves a link by fetching its element info within the current QuickDoc session.
   */
  suspend fun resolveLink(url: String): LinkResolveResult? {
    // No session (for example, an ended lifetime) means the link cannot be resolved.
    val quickDocSession = tryGetOrCreateQuickDocSession() ?: return null
    val quickDocElementInfo : QuickDocElementInfo
    // The host looks up the element behind the URL inside the same session and lifetime.
    quickDocElementInfo = quickDocSession.fetchInfoByLink.startSuspending(lifetime, url)
    // The new target reuses this session, so links followed from it stay in one session and need
    // no new session request.
    val target = ThinClientDocumentationTarget(provider, editorId, offset, lifetime, quickDocSession, quickDocElementInfo)
    return LinkResolveResult.resolvedTarget(target)
  }

  companion object {
    /**
     * Six raw entries filled by unpack; cache holds the deciphered form of each slot once decode
     * has run.
     */
    private val strings = arrayOfNulls<String>(6)
    private val cache = arrayOfNulls<String>(6)

    init {
      // The second call starts writing at the count returned by the first, so the entries from
      // both blobs sit next to each other in one table.
      val count = unpack("", 8, 5, 0)
      unpack("", 17, 71, count)
    }

    // Splits a blob into masked chunks: the first has the given length, each later one is preceded by its length.
    private fun unpack(blob: String, firstLength: Int, key: Int, start: Int): Int {
      // count is the next free index in strings and is returned so a following call can continue
      // from it.
      var count = start
      var length = firstLength
      // Starting at -1 lets the pos++ at the top of each pass land on 0 first, and later skip the
      // length character.
      var pos = -1
      while (true) {
        // Example: with firstLength 8 the first chunk is chars 0..7. pos then becomes 8, the char
        // at 8 gives the next length, and the next pass starts reading at 9.
        pos++
        val chars = blob.substring(pos, pos + length).toCharArray()
        var j = 0
        do {
          // Each character is XORed with key combined with a mask that repeats every seven
          // positions.
          val mask: Int = when (j % 7) {
            0 -> 21
            1 -> 32
            2 -> 126
            3 -> 116
            4 -> 115
            5 -> 3
            else -> 26
          }
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        pos += length
        // Stops once the chunk just read reaches the end of the blob; the result is the next free
        // index.
        if (pos >= blob.length) {
          return count
        }
        length = blob[pos].code
      }
    }

    private fun decode(index: Int, seed: Int, key: Int): String {
      // The three inputs fold into a 16-bit slot, which must fall in 0..5 because both tables hold
      // six entries.
      val slot = (index xor key xor 0x11f2) and 0xffff
      // Each slot is deciphered at most once; later calls return the cached string.
      if (cache[slot] == null) {
        val cs: CharArray = strings[slot]!!.toCharArray()
        // The low byte of the first raw character picks a base value from a fixed 256-entry table.
        val base: Int = when (cs[0].code and 0xff) {
          0 -> 120
          1 -> 104
          2 -> 25
          3 -> 87
          4 -> 172
          5 -> 184
          6 -> 130
          7 -> 22
          8 -> 114
          9 -> 168
          10 -> 76
          11 -> 230
          12 -> 147
          13 -> 86
          14 -> 36
          15 -> 39
          16 -> 11
          17 -> 189
          18 -> 149
          19 -> 43
          20 -> 27
          21 -> 23
          22 -> 160
          23 -> 3
          24 -> 24
          25 -> 77
          26 -> 141
          27 -> 126
          28 -> 134
          29 -> 140
          30 -> 55
          31 -> 227
          32 -> 106
          33 -> 45
          34 -> 4
          35 -> 7
          36 -> 178
          37 -> 138
          38 -> 110
          39 -> 14
          40 -> 183
          41 -> 48
          42 -> 216
          43 -> 5
          44 -> 49
          45 -> 164
          46 -> 81
          47 -> 105
          48 -> 34
          49 -> 156
          50 -> 139
          51 -> 199
          52 -> 46
          53 -> 174
          54 -> 128
          55 -> 206
          56 -> 247
          57 -> 116
          58 -> 234
          59 -> 145
          60 -> 201
          61 -> 161
          62 -> 60
          63 -> 253
          64 -> 185
          65 -> 154
          66 -> 63
          67 -> 142
          68 -> 1
          69 -> 222
          70 -> 218
          71 -> 132
          72 -> 254
          73 -> 2
          74 -> 173
          75 -> 208
          76 -> 65
          77 -> 143
          78 -> 16
          79 -> 68
          80 -> 150
          81 -> 131
          82 -> 31
          83 -> 109
          84 -> 62
          85 -> 157
          86 -> 103
          87 -> 155
          88 -> 85
          89 -> 240
          90 -> 18
          91 -> 26
          92 -> 71
          93 -> 152
          94 -> 187
          95 -> 198
          96 -> 229
          97 -> 170
          98 -> 137
          99 -> 29
          100 -> 171
          101 -> 248
          102 -> 41
          103 -> 37
          104 -> 243
          105 -> 19
          106 -> 251
          107 -> 98
          108 -> 9
          109 -> 113
          110 -> 129
          111 -> 52
          112 -> 84
          113 -> 42
          114 -> 219
          115 -> 124
          116 -> 50
          117 -> 186
          118 -> 237
          119 -> 203
          120 -> 197
          121 -> 83
          122 -> 232
          123 -> 135
          124 -> 54
          125 -> 97
          126 -> 242
          127 -> 246
          128 -> 61
          129 -> 13
          130 -> 33
          131 -> 144
          132 -> 66
          133 -> 220
          134 -> 244
          135 -> 207
          136 -> 56
          137 -> 8
          138 -> 163
          139 -> 82
          140 -> 10
          141 -> 122
          142 -> 90
          143 -> 47
          144 -> 226
          145 -> 112
          146 -> 212
          147 -> 217
          148 -> 205
          149 -> 214
          150 -> 245
          151 -> 117
          152 -> 195
          153 -> 236
          154 -> 159
          155 -> 221
          156 -> 194
          157 -> 57
          158 -> 74
          159 -> 95
          160 -> 21
          161 -> 176
          162 -> 107
          163 -> 249
          164 -> 53
          165 -> 136
          166 -> 210
          167 -> 32
          168 -> 38
          169 -> 190
          170 -> 17
          171 -> 202
          172 -> 80
          173 -> 182
          174 -> 73
          175 -> 127
          176 -> 215
          177 -> 96
          178 -> 101
          179 -> 51
          180 -> 153
          181 -> 225
          182 -> 167
          183 -> 92
          184 -> 40
          185 -> 44
          186 -> 250
          187 -> 228
          188 -> 192
          189 -> 75
          190 -> 223
          191 -> 231
          192 -> 102
          193 -> 224
          194 -> 115
          195 -> 30
          196 -> 111
          197 -> 70
          198 -> 177
          199 -> 193
          200 -> 125
          201 -> 108
          202 -> 133
          203 -> 204
          204 -> 35
          205 -> 241
          206 -> 6
          207 -> 162
          208 -> 196
          209 -> 123
          210 -> 0
          211 -> 252
          212 -> 94
          213 -> 191
          214 -> 69
          215 -> 213
          216 -> 58
          217 -> 15
          218 -> 12
          219 -> 188
          220 -> 255
          221 -> 200
          222 -> 78
          223 -> 211
          224 -> 165
          225 -> 121
          226 -> 28
          227 -> 64
          228 -> 180
          229 -> 91
          230 -> 235
          231 -> 169
          232 -> 209
          233 -> 93
          234 -> 88
          235 -> 20
          236 -> 100
          237 -> 239
          238 -> 79
          239 -> 148
          240 -> 166
          241 -> 158
          242 -> 151
          243 -> 118
          244 -> 175
          245 -> 72
          246 -> 179
          247 -> 59
          248 -> 233
          249 -> 119
          250 -> 238
          251 -> 181
          252 -> 99
          253 -> 89
          254 -> 67
          else -> 146
        }
        // Two starting keys come from the low and high bytes of seed xor key minus base, wrapped
        // into 0..255. Example: a low byte of 10 with base 30 gives -20, which becomes 236.
        val mixed = seed xor key
        var evenKey: Int = (mixed and 0xff) - base
        var oddKey: Int = ((mixed and 0xffff) ushr 8) - base
        if (evenKey < 0) {
          evenKey += 256
        }
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys. After each character its key is rotated right
        // by three within eight bits and XORed with the deciphered character, so every output
        // depends on the earlier characters of the same parity.
        for (pos in cs.indices) {
          if (pos % 2 == 0) {
            cs[pos] = (cs[pos].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor cs[pos].code) and 0xff
          } else {
            cs[pos] = (cs[pos].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor cs[pos].code) and 0xff
          }
        }
        // Interning lets equal deciphered strings share one instance.
        cache[slot] = String(cs).intern()
      }
      return cache[slot]!!
    }
  }
}
