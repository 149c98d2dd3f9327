/*
 * Keeps the registry of session users keyed by ClientId, with each user's model, shared
 * properties, colour bucket and connection flag, and tracks who follows whom. registerUser ties
 * every registration to a Lifetime whose termination undoes it, including dropping follow links
 * that point at the departed user. registerFollower stores one target per follower and may
 * redirect the follower one hop to the user its requested target already follows. Subclasses
 * supply the thread check that registration, lookups and follower changes call first, and the
 * callback for a redirected follow. The companion builds a message table once and decodes its
 * entries lazily for log and assert text.
 */
package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.control.CodeWithMeColors
import com.intellij.cwm.plugin.common.users.ConnectableUser
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rdserver.BackendUserSettings

/**
 * The constructor lifetime only bounds the mirroring of users into connectable users, while each
 * registration carries its own lifetime.
 */
abstract class FollowMeManager(private val lifetime: Lifetime) {
  private var nextId = 0
  /**
   * Main registry, and the source that the init block mirrors into myConnectableUsers.
   */
  private val myUsers = ViewableMap<ClientId, RdUserModel>()
  /**
   * Keyed by an RdUserId built from the same clientId.value as the matching myUsers entry, so the
   * two maps gain and lose entries together.
   */
  private val myUserProperties = ViewableMap<RdUserId, RdUserProperties>()
  /**
   * Key follows value, so each follower has at most one target and a new assignment replaces the
   * old one.
   */
  private val myFollowers = ViewableMap<ClientId, ClientId>()
  private val myConnectableUsers = ViewableMap<ClientId, ConnectableUser>()
  val telephonyUsersCounter = OptProperty<Int>(0)
  /**
   * Buckets taken by live users, used when choosing a new user's colour. This is a list, not a
   * set, so two users can share a bucket, and removal frees one occurrence.
   */
  private val occupiedColorBuckets = mutableListOf<Int>()

  init {
    // Every user put into myUsers gets a ConnectableUser whose connected flag starts as true.
    myUsers.flowInto(lifetime, myConnectableUsers) { user -> ConnectableUser(user, Property(true)) }
  }

  protected abstract fun assertIsDispatchThread()
  /**
   * Called only by registerFollower after it redirects a follower: the first argument is the user
   * actually followed, then the follower, then the model of the user that was asked for.
   */
  protected abstract fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel)

  val users: IViewableMap<ClientId, RdUserModel>
    get() = myUsers

  val connectableUsers: IViewableMap<ClientId, ConnectableUser>
    get() = myConnectableUsers

  /**
   * A copy filtered by each flag's current value, so it does not update when users connect or
   * disconnect.
   */
  val connectedUsers: Map<ClientId, ConnectableUser>
    get() = myConnectableUsers.toMap().filterValues { it.connected.value}

  val userProperties: IViewableMap<RdUserId, RdUserProperties>
    get() = myUserProperties

  val followers: IViewableMap<ClientId, ClientId>
    get() = myFollowers

  /**
   * Registers the local ClientId under the host name, and fails the duplicate check if the host is
   * already registered.
   */
  protected fun initializeHostUser(lifetime: Lifetime) {
    registerUser(lifetime, ClientId.localId, BackendUserSettings.getHostUserName())
  }

  fun registerUser(lifetime: Lifetime, clientId: ClientId, userName: String) {
    // This seed is combined with the key pairs in the decryptString calls below to pick and decode
    // message text.
    val seed = 19999686958630L.toInt()
    assertIsDispatchThread()

    // The duplicate check only runs with JVM assertions enabled; otherwise a second registration
    // overwrites the earlier maps.
    assert(!users.containsKey(clientId)) { "${decryptString(1975728085, -1975713990, seed)}$clientId" }

    // The bucket is picked against those already occupied and then reserved, so the next user is
    // chosen with this one taken.
    val colorBucket = CodeWithMeColors.calculateColorBucketForUser(userName, occupiedColorBuckets)
    occupiedColorBuckets.add(colorBucket)
    // Built from clientId.value, which is the same conversion the deprecated
    // getUserProperties(ClientId) uses, so that lookup finds this entry.
    val userId = RdUserId(clientId.value)

    val properties = RdUserProperties()

    // Subscribes before the user is inserted, so the ConnectableUser that flowInto creates on
    // insertion is caught here. Its connected flag then flows into properties.connected until the
    // entry is removed or this lifetime ends.
    connectableUsers.view(lifetime) { connectableUserLifetime, event ->
      if (event.key.value == userId.clientIdValue) {
        event.value.connected.flowInto(connectableUserLifetime, properties.connected)
      }
    }

    // Properties are stored before the user model is published, so a listener on users that looks
    // up the new user's properties finds them.
    myUserProperties[userId] = properties

    val userModel = RdUserModel(userId, userName, colorBucket)
    // This insertion triggers the init block's flowInto, which creates the ConnectableUser seen by
    // the view above.
    myUsers[clientId] = userModel
    LOG.debug { "${decryptString(1975728084, 1975737884, seed)}$userName${decryptString(1975728087, -1975734246, seed)}${clientId.value}"}
    // Undoes registration when the lifetime ends. Removing the user also removes its
    // ConnectableUser, which ends the binding to properties.connected.
    lifetime.onTermination {
      val terminationSeed = 34869130058877L.toInt()
      assertIsDispatchThread()
      assert(users.containsKey(clientId)) { "${decryptString(1709438359, -1709433212, terminationSeed)}${clientId.value}" }
      LOG.debug { "${decryptString(1709438356, -1709415867, terminationSeed)}$userName${decryptString(1709438357, 1709420605, terminationSeed)}${clientId.value}"}
      // Removes one occurrence, so another user holding the same bucket keeps it reserved.
      occupiedColorBuckets.remove(colorBucket)
      myUsers.remove(clientId)
      myUserProperties.remove(userId)
      myFollowers.remove(clientId)

      // Iterates over a copy because entries are removed from myFollowers meanwhile. Users who
      // followed the departed user are not redirected; they simply stop following.
      followers.toList()
        .forEach { if (it.second == clientId) myFollowers.remove(it.first) }
    }
  }

  /**
   * checkNotNull throws IllegalStateException when the user is not registered;
   * getUserProperties(RdUserId) returns null instead.
   */
  fun getUser(clientId: ClientId): RdUserModel {
    val seed = 10907410609983L.toInt()
    assertIsDispatchThread()
    return checkNotNull(users[clientId]) { "${decryptString(1806311104, 1806318893, seed)}$clientId" }
  }

  fun getUserProperties(rdUserId: RdUserId): RdUserProperties? {
    assertIsDispatchThread()
    return userProperties[rdUserId]
  }

  /**
   * Do not use. To be removed after ClientId -> RdUserId
   */
  @Deprecated("Do not use. To be removed after ClientId -> RdUserId")
  fun getUserProperties(clientId: ClientId): RdUserProperties {
    val seed = 69305508894617L.toInt()
    assertIsDispatchThread()
    // Converts the ClientId the way registerUser does and throws when nothing is registered for
    // it.
    return checkNotNull(userProperties[RdUserId(clientId.value)]) { "${decryptString(-1916617116, 1916624377, seed)}$clientId" }
  }

  /**
   * Example: A follows B, and C asks to follow A. followers[A] is B, so C is stored as following
   * B, and onFollowingRetargeted(B, C, model of A) fires. The lookup goes only one hop.
   */
  fun registerFollower(who: ClientId, whom: ClientId) {
    val seed = 32396878496437L.toInt()
    assertIsDispatchThread()

    // Self-following is rejected only when assertions are enabled.
    assert(who != whom) { "${decryptString(59829071, 59819333, seed)}$who" }

    // Both lookups throw for an unregistered user before any follow link changes.
    val whoUser = getUser(who)
    val whomUser = getUser(whom)
    val whoName = whoUser.name
    val whomName = whomUser.name
    LOG.info("${decryptString(59829068, 59829050, seed)}$whoName${decryptString(59829069, 59828909, seed)}$who${decryptString(59829074, 59829149, seed)}$whomName${decryptString(59829075, -59821266, seed)}$whom")

    val currentFollowing = followers[whom]
    // Written before the redirect check, so observers of followers can see C->A and then C->B.
    myFollowers[who] = whom

    // If whom already follows who, the direct link is kept, which yields the mutual state that
    // isFullSyncBetween reports.
    if (currentFollowing != null && currentFollowing != who) {
      myFollowers[who] = currentFollowing // whom follows someone else, so who follows that user transitively
      onFollowingRetargeted(currentFollowing, who, whomUser)
    }
  }

  fun unregisterFollower(who: ClientId) {
    val seed = 137047823420051L.toInt()
    assertIsDispatchThread()

    // Throws for an unregistered user; removing a user who follows no one changes nothing, and
    // that user's own followers stay as they are.
    val whoUser = getUser(who)
    val whoName = whoUser.name
    LOG.info("${decryptString(288007031, 288003090, seed)}$whoName${decryptString(288007024, 287998302, seed)}$who${decryptString(288007025, 288026047, seed)}")
    myFollowers.remove(who)
  }

  fun isHostFollowingClient(whom: ClientId): Boolean {
    return isFollowing(ClientId.localId, whom)
  }

  fun isClientFollowingHost(who: ClientId): Boolean {
    return isFollowing(who, ClientId.localId)
  }

  /**
   * Compares only the stored direct target, so a chain such as A->B->C does not make A count as
   * following C.
   */
  fun isFollowing(who: ClientId, whom: ClientId): Boolean {
    return followers[who] == whom
  }

  fun isFullSyncBetween(user1: ClientId, user2: ClientId): Boolean {
    return isFollowing(user1, user2) && isFollowing(user2, user1)
  }

  /**
   * Same result as isFullSyncBetween(ClientId.localId, client).
   */
  fun isFullSyncBetweenHostAndClient(client: ClientId): Boolean {
    return isFollowing(ClientId.localId, client) && isFollowing(client, ClientId.localId)
  }

  /**
   * Scans every follow link, so the cost grows with the number of followers; the order of the
   * result follows the map's iteration order.
   */
  fun getFollowers(whom: ClientId): List<ClientId> {
    return followers.entries
      .filter { (_, value) -> value == whom }
      .map { (key, _) -> key }
      .toList()
  }

  fun getFollowersWithoutHost(whom: ClientId): List<ClientId> {
    return getFollowers(whom).filter { it != ClientId.localId }.toList()
  }

  companion object {
    /**
     * Filled once when the class initializes; decryptString reads entries from it by index.
     */
    private val encryptedStrings: Array<String?> = decodeStringTable()
    /**
     * Cache of decoded entries, with one slot per table entry.
     */
    private val decryptedStrings = arrayOfNulls<String>(33)
    private val LOG = logger<FollowMeManager>()

    /**
     * Resolves the project-level service registered for this type.
     */
    fun getInstance(project: Project): FollowMeManager = project.service<FollowMeManager>()

    private fun decodeStringTable(): Array<String?> {
      val table = arrayOfNulls<String>(33)
      // The second run starts at the index where the first stopped, so the two runs fill
      // consecutive slots of one table.
      val count = decodeSegments("", 8, 119, table, 0)
      decodeSegments("", 13, 110, table, count)
      return table
    }

    // Each segment is followed by the character that holds the length of the next one.
    private fun decodeSegments(data: String, firstLength: Int, xorKey: Int, table: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      // Starts at -1 because each pass first advances past one character: on the first pass to
      // index 0, and on later passes past the length character.
      var offset = -1
      while (true) {
        offset++
        val chars = data.substring(offset, offset + length).toCharArray()
        for (i in chars.indices) {
          val mask = when (i % 7) {
            0 -> 33
            1 -> 52
            2 -> 51
            3 -> 107
            4 -> 79
            5 -> 110
            else -> 79
          }
          // Each character is XORed with xorKey combined with a mask that cycles over seven values
          // by position within the chunk.
          chars[i] = (chars[i].code xor (xorKey xor mask)).toChar()
        }
        table[count++] = String(chars).intern()
        offset += length
        // Returns the next free slot index once the data is used up.
        if (offset >= length(data)) return count
        length = data[offset].code
      }
    }

    private fun length(data: String): Int = data.length

    // Picks an entry of the encrypted table and decrypts it once; later lookups come from the cache.
    private fun decryptString(indexKey: Int, charKey: Int, seed: Int): String {
      // The slot index is indexKey XOR seed XOR a fixed value, cut to its low 16 bits.
      val index = (indexKey xor seed xor 0xffffa9f7.toInt()) and 0xffff
      decryptedStrings[index]?.let { return it }
      // The !! throws if the chosen slot was never filled.
      val chars = encryptedStrings[index]!!.toCharArray()
      // The low byte of the entry's first character selects the substitution value from this
      // table.
      val substitution = when (chars[0].code and 0xff) {
        0 -> 155
        1 -> 108
        2 -> 34
        3 -> 241
        4 -> 251
        5 -> 142
        6 -> 247
        7 -> 53
        8 -> 215
        9 -> 64
        10 -> 206
        11 -> 242
        12 -> 36
        13 -> 171
        14 -> 2
        15 -> 186
        16 -> 120
        17 -> 149
        18 -> 89
        19 -> 14
        20 -> 199
        21 -> 104
        22 -> 75
        23 -> 182
        24 -> 220
        25 -> 249
        26 -> 109
        27 -> 110
        28 -> 12
        29 -> 136
        30 -> 55
        31 -> 4
        32 -> 167
        33 -> 210
        34 -> 61
        35 -> 80
        36 -> 54
        37 -> 225
        38 -> 79
        39 -> 70
        40 -> 145
        41 -> 173
        42 -> 33
        43 -> 95
        44 -> 106
        45 -> 130
        46 -> 164
        47 -> 63
        48 -> 115
        49 -> 235
        50 -> 3
        51 -> 151
        52 -> 203
        53 -> 137
        54 -> 218
        55 -> 51
        56 -> 194
        57 -> 204
        58 -> 43
        59 -> 189
        60 -> 31
        61 -> 50
        62 -> 157
        63 -> 200
        64 -> 238
        65 -> 112
        66 -> 228
        67 -> 193
        68 -> 191
        69 -> 209
        70 -> 165
        71 -> 25
        72 -> 52
        73 -> 9
        74 -> 211
        75 -> 239
        76 -> 179
        77 -> 153
        78 -> 45
        79 -> 21
        80 -> 81
        81 -> 231
        82 -> 69
        83 -> 161
        84 -> 40
        85 -> 99
        86 -> 85
        87 -> 174
        88 -> 7
        89 -> 20
        90 -> 198
        91 -> 236
        92 -> 214
        93 -> 35
        94 -> 185
        95 -> 253
        96 -> 148
        97 -> 163
        98 -> 230
        99 -> 90
        100 -> 66
        101 -> 217
        102 -> 13
        103 -> 131
        104 -> 42
        105 -> 49
        106 -> 254
        107 -> 176
        108 -> 250
        109 -> 102
        110 -> 229
        111 -> 154
        112 -> 190
        113 -> 158
        114 -> 232
        115 -> 122
        116 -> 223
        117 -> 73
        118 -> 65
        119 -> 125
        120 -> 140
        121 -> 17
        122 -> 18
        123 -> 93
        124 -> 26
        125 -> 47
        126 -> 86
        127 -> 245
        128 -> 46
        129 -> 105
        130 -> 216
        131 -> 96
        132 -> 124
        133 -> 101
        134 -> 134
        135 -> 227
        136 -> 237
        137 -> 205
        138 -> 127
        139 -> 244
        140 -> 114
        141 -> 91
        142 -> 170
        143 -> 175
        144 -> 166
        145 -> 78
        146 -> 146
        147 -> 139
        148 -> 135
        149 -> 37
        150 -> 28
        151 -> 48
        152 -> 60
        153 -> 255
        154 -> 196
        155 -> 240
        156 -> 222
        157 -> 132
        158 -> 22
        159 -> 76
        160 -> 243
        161 -> 107
        162 -> 8
        163 -> 219
        164 -> 118
        165 -> 159
        166 -> 180
        167 -> 177
        168 -> 252
        169 -> 57
        170 -> 224
        171 -> 233
        172 -> 128
        173 -> 126
        174 -> 150
        175 -> 88
        176 -> 94
        177 -> 97
        178 -> 84
        179 -> 103
        180 -> 138
        181 -> 41
        182 -> 24
        183 -> 172
        184 -> 212
        185 -> 184
        186 -> 221
        187 -> 92
        188 -> 30
        189 -> 156
        190 -> 44
        191 -> 56
        192 -> 0
        193 -> 87
        194 -> 121
        195 -> 58
        196 -> 59
        197 -> 100
        198 -> 188
        199 -> 68
        200 -> 10
        201 -> 83
        202 -> 82
        203 -> 119
        204 -> 213
        205 -> 5
        206 -> 113
        207 -> 39
        208 -> 27
        209 -> 226
        210 -> 15
        211 -> 1
        212 -> 160
        213 -> 77
        214 -> 246
        215 -> 181
        216 -> 147
        217 -> 67
        218 -> 144
        219 -> 143
        220 -> 169
        221 -> 201
        222 -> 133
        223 -> 129
        224 -> 187
        225 -> 192
        226 -> 195
        227 -> 234
        228 -> 197
        229 -> 74
        230 -> 117
        231 -> 11
        232 -> 202
        233 -> 207
        234 -> 38
        235 -> 178
        236 -> 72
        237 -> 62
        238 -> 116
        239 -> 98
        240 -> 183
        241 -> 19
        242 -> 23
        243 -> 141
        244 -> 123
        245 -> 71
        246 -> 248
        247 -> 32
        248 -> 6
        249 -> 29
        250 -> 111
        251 -> 162
        252 -> 208
        253 -> 168
        254 -> 152
        else -> 16
      }
      val mixedKey = charKey xor seed
      // Each running key is one byte of charKey XOR seed minus the substitution, wrapped into
      // 0..255.
      var evenKey = (mixedKey and 0xff) - substitution
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixedKey and 0xffff) ushr 8) - substitution
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        // Even and odd positions use separate running keys.
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key rotates right by three bits within a byte and mixes in the character just
          // decoded, so characters must be decoded in order.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decrypted = String(chars).intern()
      // Cached so later calls with the same index return without repeating the loop.
      decryptedStrings[index] = decrypted
      return decrypted
    }
  }
}
