/*
 * Opens a dialog chosen by name from the command line. invoke compares the stored name against
 * strings produced at run time by decryptString. Depending on the match it opens the plugin or
 * full settings dialog on the default project, forwards an action id to the ShowDialogStarter, or
 * shows an error and returns a failing CliResult. Every literal comes from decryptString, which
 * reads a slot that the companion's init block fills and then decodes and caches that slot on
 * first use.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.CommonBundle
import com.intellij.ide.CliResult
import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.ide.plugins.PluginManagerConfigurable
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.Messages
import com.intellij.util.application

/**
 * Holds one requested dialog name, which may be null, and the starter that runs action-based
 * dialogs. A null name matches no branch, so it always reaches the error path.
 */
internal class ShowDialogStarterProcessExternalCommandLine2(
  private val requestedDialog: String?,
  private val showDialogStarter: ShowDialogStarter
) {
  /**
   * Each matched branch returns CliResult.OK as soon as its dialog call returns, and only an
   * unmatched name reaches the error code at the bottom. Branches are tried in order, so if two
   * decoded names were equal only the first would ever run.
   */
  suspend operator fun invoke(): CliResult {
    when (requestedDialog) {
      decryptString(563863140 - 27721, 563863140 - 32049, 90877776828597L.toInt()) -> {
        run {
          // The cast gives access to the suspending getServiceAsync, which is why invoke is a
          // suspend function; it throws ClassCastException if the application object is not a
          // ComponentManagerEx.
          val app = application as ComponentManagerEx
          val service = app.getServiceAsync(ProjectManager::class.java)
          val project = service.getDefaultProject()
          // This block creates the configurable and owns it, so the finally below frees its UI
          // resources even when editConfigurable throws.
          val configurable = PluginManagerConfigurable()
          try {
            ShowSettingsUtil.getInstance().editConfigurable(project, configurable)
          }
          finally {
            configurable.disposeUIResources()
          }
        }
        return CliResult.OK
      }

      // This and the next two branches differ only in the action id handed to invokeAction. Adding
      // another dialog of this kind means adding a branch with its own index and seed pair.
      decryptString(563863140 - 27718, 563863140 - 30419, 90877776828597L.toInt()) -> {
        showDialogStarter.invokeAction(decryptString(563863140 - 27731, -563863140 - -51733, 90877776828597L.toInt()))
        return CliResult.OK
      }

      decryptString(563863140 - 27723, 563863140 - 35826, 90877776828597L.toInt()) -> {
        showDialogStarter.invokeAction(decryptString(563863140 - 27732, 563863140 - 53539, 90877776828597L.toInt()))
        return CliResult.OK
      }

      decryptString(563863140 - 27724, -563863140 - -51940, 90877776828597L.toInt()) -> {
        showDialogStarter.invokeAction(decryptString(563863140 - 27729, 563863140 - 24299, 90877776828597L.toInt()))
        return CliResult.OK
      }

      decryptString(563863140 - 27722, 563863140 - 38796, 90877776828597L.toInt()) -> {
        run {
          val app = application as ComponentManagerEx
          val service = app.getServiceAsync(ProjectManager::class.java)
          val project = service.getDefaultProject()
          val instance = ShowSettingsUtil.getInstance()
          // The groups array is spread as varargs, so the dialog receives every group returned for
          // the default project.
          val configurableGroups = ShowSettingsUtilImpl.getConfigurableGroups(project, true)
          instance.showSettingsDialog(project, *configurableGroups)
        }
        return CliResult.OK
      }
    }
    // The second decoded string is the message argument used only when requestedDialog is null, so
    // the error text always has an argument.
    val msg = CodeWithMeUnattendedHostBundle.message(decryptString(563863140 - 27726, -563863140 - -44618, 90877776828597L.toInt()),
                                                     requestedDialog ?: decryptString(563863140 - 27725, 563863140 - 38744, 90877776828597L.toInt()))
    Messages.showErrorDialog(msg, CommonBundle.message(decryptString(563863140 - 27728, 563863140 - 34217, 90877776828597L.toInt())))
    // Exit code 1 signals failure, and the caller gets the same text the user saw in the dialog.
    return CliResult(1, msg)
  }

  companion object {
    /**
     * Seventeen raw entries, filled in order by init. decryptString's slot must fall in 0..16, or
     * the array access throws.
     */
    private val encryptedStrings: Array<String?> = arrayOfNulls(17)

    /**
     * Per-slot cache of decoded text: null until decryptString first decodes that slot, then
     * reused by later calls.
     */
    private val decodedStrings: Array<String?> = arrayOfNulls(17)

    // Unpacks the length-prefixed chunks of two packed blocks, each chunk xor-masked with its block key
    init {
      var index = 0
      var packed = ""
      var packedLength = "".length
      var chunkLength = 8
      var blockKey = 79
      var position = -1
      var secondBlock = false
      while (true) {
        position++
        val chars = packed.substring(position, position + chunkLength).toCharArray()
        var charIndex = 0
        do {
          // The mask cycles with period 7, so characters 0 and 7 of a chunk use the same mask.
          val mask = when (charIndex % 7) {
            0 -> 25
            1 -> 63
            2 -> 117
            3 -> 85
            4 -> 125
            5 -> 20
            else -> 9
          }
          // Each character is xored with the block key xored with the cycle mask. In the first
          // block, character 0 is xored with 79 xor 25 and character 1 with 79 xor 63.
          chars[charIndex] = (chars[charIndex].code xor (blockKey xor mask)).toChar()
          charIndex++
        }
        while (charIndex < chars.size)
        // Entries are written in unpack order, so index here is the slot that decryptString later
        // reads.
        encryptedStrings[index++] = String(chars).intern()
        position += chunkLength
        // While characters remain, the one at position gives the length of the next chunk, and the
        // loop continues without incrementing index twice.
        if (position < packedLength) {
          chunkLength = packed[position].code
          continue
        }
        // The first exhaustion switches to the second block, and the second one ends the loop.
        if (secondBlock) {
          break
        }
        secondBlock = true
        packed = ""
        packedLength = "".length
        // The second block starts with its own first-chunk length and key, and position goes back
        // to -1 to match the pre-increment.
        chunkLength = 2
        blockKey = 124
        position = -1
      }
    }

    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // Only the xor of index and key with the constant selects the slot; the mask keeps 16 bits,
      // but the result must still be below 17.
      val slot = (index xor key xor 27311) and 65535
      var result: String? = decodedStrings[slot]
      if (result == null) {
        // The non-null assertion throws NullPointerException if init never filled this slot.
        val chars: CharArray = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first raw character picks a shift from this 256-entry table, and a
        // byte of 255 falls to else.
        val shift = when (chars[0].code and 255) {
          0 -> 146
          1 -> 56
          2 -> 165
          3 -> 240
          4 -> 37
          5 -> 9
          6 -> 188
          7 -> 61
          8 -> 83
          9 -> 213
          10 -> 73
          11 -> 77
          12 -> 62
          13 -> 124
          14 -> 120
          15 -> 28
          16 -> 167
          17 -> 121
          18 -> 196
          19 -> 228
          20 -> 48
          21 -> 198
          22 -> 95
          23 -> 90
          24 -> 108
          25 -> 254
          26 -> 158
          27 -> 175
          28 -> 123
          29 -> 207
          30 -> 43
          31 -> 193
          32 -> 0
          33 -> 253
          34 -> 215
          35 -> 115
          36 -> 118
          37 -> 129
          38 -> 149
          39 -> 11
          40 -> 225
          41 -> 186
          42 -> 112
          43 -> 103
          44 -> 156
          45 -> 181
          46 -> 135
          47 -> 201
          48 -> 237
          49 -> 76
          50 -> 211
          51 -> 45
          52 -> 53
          53 -> 72
          54 -> 87
          55 -> 132
          56 -> 111
          57 -> 141
          58 -> 236
          59 -> 17
          60 -> 195
          61 -> 79
          62 -> 243
          63 -> 126
          64 -> 144
          65 -> 4
          66 -> 221
          67 -> 131
          68 -> 202
          69 -> 250
          70 -> 127
          71 -> 246
          72 -> 155
          73 -> 29
          74 -> 117
          75 -> 191
          76 -> 31
          77 -> 226
          78 -> 24
          79 -> 216
          80 -> 122
          81 -> 100
          82 -> 199
          83 -> 22
          84 -> 38
          85 -> 91
          86 -> 252
          87 -> 138
          88 -> 147
          89 -> 170
          90 -> 40
          91 -> 214
          92 -> 180
          93 -> 116
          94 -> 251
          95 -> 84
          96 -> 176
          97 -> 35
          98 -> 157
          99 -> 177
          100 -> 231
          101 -> 194
          102 -> 99
          103 -> 109
          104 -> 212
          105 -> 26
          106 -> 34
          107 -> 107
          108 -> 210
          109 -> 185
          110 -> 80
          111 -> 136
          112 -> 227
          113 -> 179
          114 -> 187
          115 -> 2
          116 -> 51
          117 -> 113
          118 -> 69
          119 -> 13
          120 -> 152
          121 -> 119
          122 -> 54
          123 -> 64
          124 -> 59
          125 -> 85
          126 -> 88
          127 -> 12
          128 -> 169
          129 -> 222
          130 -> 238
          131 -> 190
          132 -> 140
          133 -> 86
          134 -> 114
          135 -> 164
          136 -> 21
          137 -> 218
          138 -> 130
          139 -> 10
          140 -> 44
          141 -> 183
          142 -> 101
          143 -> 244
          144 -> 3
          145 -> 65
          146 -> 5
          147 -> 46
          148 -> 20
          149 -> 6
          150 -> 94
          151 -> 105
          152 -> 184
          153 -> 81
          154 -> 248
          155 -> 168
          156 -> 19
          157 -> 189
          158 -> 78
          159 -> 57
          160 -> 104
          161 -> 223
          162 -> 66
          163 -> 241
          164 -> 154
          165 -> 134
          166 -> 15
          167 -> 42
          168 -> 93
          169 -> 125
          170 -> 89
          171 -> 110
          172 -> 150
          173 -> 159
          174 -> 247
          175 -> 148
          176 -> 192
          177 -> 71
          178 -> 242
          179 -> 166
          180 -> 106
          181 -> 233
          182 -> 200
          183 -> 60
          184 -> 160
          185 -> 206
          186 -> 41
          187 -> 209
          188 -> 97
          189 -> 255
          190 -> 219
          191 -> 151
          192 -> 171
          193 -> 178
          194 -> 234
          195 -> 55
          196 -> 49
          197 -> 50
          198 -> 139
          199 -> 70
          200 -> 145
          201 -> 172
          202 -> 52
          203 -> 162
          204 -> 92
          205 -> 30
          206 -> 36
          207 -> 203
          208 -> 137
          209 -> 205
          210 -> 153
          211 -> 224
          212 -> 75
          213 -> 16
          214 -> 25
          215 -> 249
          216 -> 7
          217 -> 8
          218 -> 102
          219 -> 217
          220 -> 230
          221 -> 197
          222 -> 208
          223 -> 23
          224 -> 229
          225 -> 161
          226 -> 63
          227 -> 33
          228 -> 204
          229 -> 18
          230 -> 133
          231 -> 245
          232 -> 39
          233 -> 143
          234 -> 232
          235 -> 67
          236 -> 220
          237 -> 74
          238 -> 128
          239 -> 163
          240 -> 47
          241 -> 58
          242 -> 182
          243 -> 14
          244 -> 32
          245 -> 173
          246 -> 27
          247 -> 239
          248 -> 82
          249 -> 98
          250 -> 1
          251 -> 235
          252 -> 142
          253 -> 174
          254 -> 96
          else -> 68
        }
        // Only the low 16 bits of mixed are used, so a negative seed behaves the same as its low
        // 16 bits.
        val mixed = seed xor key
        // The low byte minus the shift, wrapped into 0..255. A low byte of 10 with a shift of 20
        // gives -10, which becomes 246.
        var evenKey = (mixed and 255) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        // The odd-position key comes the same way from the second byte of mixed.
        var oddKey = ((mixed and 65535) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        var position = 0
        while (position < chars.size) {
          // Even and odd positions use separate running keys, so each half of the string forms its
          // own chain.
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits (1 becomes 32) and then xored with the
            // just-decoded character, so each output depends on all earlier ones at the same
            // parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 255
          } else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 255
          }
          ++position
        }
        // The decoded text is interned and cached, so later calls with the same slot skip decoding
        // and return the same instance.
        result = String(chars).intern()
        decodedStrings[slot] = result
      }
      return result
    }
  }
}
