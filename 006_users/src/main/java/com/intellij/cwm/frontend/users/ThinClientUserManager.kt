/*
 * Client-side user manager that mirrors a shared reactive UserModel into the base UserManager's
 * state and writes the local user's follow actions back into it. bindWithModel subscribes, under
 * serviceLifetime, to users, followers, the follow target and the follow-related signals, feeding
 * connectableUsers, followersList, leadProperty and sessionEnabledProperty. Requests fired by the
 * local user are wrapped in UserRequestFollowingCookie so that the same handlers skip them when
 * they arrive back. Log and error texts come from a companion string table, decoded on first use
 * and cached. bindWithModel must run before any member that reads model.
 */
package com.intellij.cwm.frontend.users

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.common.users.UserNotifications
import com.intellij.cwm.plugin.common.users.UserRequestFollowingCookie
import com.intellij.cwm.plugin.common.users.isHost
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.Project
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.RdUserFollowingRequest
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.codeWithMe.model.UserModel
import com.jetbrains.rd.platform.RdConstants
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.thinclient.unattendedHost.ThinClientUnattendedHostControlHost

internal class ThinClientUserManager(project: Project) : UserManager(project) {

    companion object {
        /**
         * Built during companion initialisation; both tables hold 31 slots, and decodeString
         * indexes them with the same index.
         */
        private val encodedStrings: Array<String?> = unpackStrings()
        private val decodedStrings = arrayOfNulls<String>(31)
        private val logger = Logger.getInstance(ThinClientUserManager::class.java)

        // Unpacks the encoded string table from its two packed blocks
        private fun unpackStrings(): Array<String?> {
            val strings = arrayOfNulls<String>(31)
            // The second block is written starting at the count returned by the first, so its
            // entries follow the first block's entries in the table.
            val count = unpackBlock("", '\u0007', 115, strings, 0)
            unpackBlock("", '\b', 13, strings, count)
            return strings
        }

        // Each entry is prefixed by its length; the first length is given separately
        private fun unpackBlock(packed: String, firstLength: Char, key: Int, out: Array<String?>, start: Int): Int {
            // Each entry is followed by one char whose code is the length of the next entry; the
            // loop ends once pos reaches the end of packed.
            var count = start
            var length = firstLength.code
            var pos = 0
            while (true) {
                val chars = packed.substring(pos, pos + length).toCharArray()
                for (j in chars.indices) {
                    // The mask cycles every 7 characters, so characters 0 and 7 of an entry use
                    // the same mask combined with key.
                    chars[j] = (chars[j].code xor (key xor blockMask(j % 7))).toChar()
                }
                out[count++] = String(chars).intern()
                pos += length
                if (pos >= packed.length) return count
                length = packed[pos].code
                pos++
            }
        }

        private fun blockMask(position: Int): Int = when (position) {
            0 -> 52
            1 -> 32
            2 -> 11
            3 -> 30
            4 -> 64
            5 -> 47
            else -> 49
        }

        // Decodes an entry of the encoded string table, caching the result
        private fun decodeString(id: Int, seed: Int, key: Int): String {
            // Only the low 16 bits are kept, so the result must fall in 0..30 or the table lookup
            // throws.
            val index = (id xor key xor 0xffff9645.toInt()) and 0xffff
            // Decoding happens at most once per index; later calls return the cached text whatever
            // seed and key they pass.
            if (decodedStrings[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                // The low byte of the entry's first char selects an offset, which is subtracted
                // from each of the low two bytes of seed xor key.
                val offset = keyOffset(chars[0].code and 0xff)
                val mixed = seed xor key
                var evenKey = (mixed and 0xff) - offset
                // Wraps the key back into 0..255, for example a byte of 5 minus an offset of 10
                // gives -5 and then 251.
                if (evenKey < 0) evenKey += 256
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) oddKey += 256
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        // Rotates the 8-bit key right by 3 and mixes in the just-decoded char
                        // (0x01 rotates to 0x20), so each even char depends on the previous even
                        // char.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        // Odd positions keep their own running key, updated the same way from the
                        // odd chars only.
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }

        private fun keyOffset(value: Int): Int = when (value) {
            0 -> 215; 1 -> 83; 2 -> 6; 3 -> 10; 4 -> 86; 5 -> 238; 6 -> 185; 7 -> 42; 8 -> 216; 9 -> 129
            10 -> 57; 11 -> 8; 12 -> 64; 13 -> 231; 14 -> 101; 15 -> 243; 16 -> 194; 17 -> 79; 18 -> 94; 19 -> 211
            20 -> 123; 21 -> 242; 22 -> 13; 23 -> 105; 24 -> 223; 25 -> 130; 26 -> 75; 27 -> 93; 28 -> 49; 29 -> 96
            30 -> 115; 31 -> 88; 32 -> 52; 33 -> 128; 34 -> 219; 35 -> 112; 36 -> 71; 37 -> 246; 38 -> 237; 39 -> 1
            40 -> 213; 41 -> 174; 42 -> 173; 43 -> 166; 44 -> 125; 45 -> 143; 46 -> 164; 47 -> 59; 48 -> 102; 49 -> 170
            50 -> 16; 51 -> 27; 52 -> 50; 53 -> 67; 54 -> 20; 55 -> 48; 56 -> 38; 57 -> 137; 58 -> 136; 59 -> 183
            60 -> 36; 61 -> 151; 62 -> 98; 63 -> 209; 64 -> 233; 65 -> 14; 66 -> 160; 67 -> 180; 68 -> 155; 69 -> 142
            70 -> 44; 71 -> 18; 72 -> 152; 73 -> 30; 74 -> 116; 75 -> 7; 76 -> 23; 77 -> 227; 78 -> 201; 79 -> 181
            80 -> 9; 81 -> 134; 82 -> 195; 83 -> 156; 84 -> 247; 85 -> 28; 86 -> 162; 87 -> 161; 88 -> 171; 89 -> 244
            90 -> 61; 91 -> 235; 92 -> 190; 93 -> 225; 94 -> 73; 95 -> 252; 96 -> 62; 97 -> 204; 98 -> 45; 99 -> 87
            100 -> 149; 101 -> 135; 102 -> 82; 103 -> 31; 104 -> 200; 105 -> 15; 106 -> 89; 107 -> 91; 108 -> 150; 109 -> 214
            110 -> 221; 111 -> 226; 112 -> 0; 113 -> 97; 114 -> 241; 115 -> 176; 116 -> 66; 117 -> 193; 118 -> 103; 119 -> 35
            120 -> 196; 121 -> 100; 122 -> 95; 123 -> 163; 124 -> 248; 125 -> 144; 126 -> 53; 127 -> 17; 128 -> 119; 129 -> 77
            130 -> 63; 131 -> 76; 132 -> 249; 133 -> 207; 134 -> 131; 135 -> 117; 136 -> 168; 137 -> 92; 138 -> 110; 139 -> 19
            140 -> 228; 141 -> 255; 142 -> 199; 143 -> 54; 144 -> 120; 145 -> 188; 146 -> 114; 147 -> 230; 148 -> 138; 149 -> 47
            150 -> 25; 151 -> 107; 152 -> 172; 153 -> 41; 154 -> 169; 155 -> 132; 156 -> 224; 157 -> 198; 158 -> 24; 159 -> 154
            160 -> 127; 161 -> 222; 162 -> 240; 163 -> 46; 164 -> 208; 165 -> 21; 166 -> 122; 167 -> 40; 168 -> 85; 169 -> 182
            170 -> 80; 171 -> 118; 172 -> 111; 173 -> 179; 174 -> 68; 175 -> 108; 176 -> 74; 177 -> 232; 178 -> 186; 179 -> 133
            180 -> 55; 181 -> 72; 182 -> 187; 183 -> 167; 184 -> 39; 185 -> 121; 186 -> 37; 187 -> 69; 188 -> 146; 189 -> 148
            190 -> 165; 191 -> 157; 192 -> 32; 193 -> 236; 194 -> 34; 195 -> 29; 196 -> 210; 197 -> 126; 198 -> 5; 199 -> 217
            200 -> 158; 201 -> 58; 202 -> 56; 203 -> 254; 204 -> 184; 205 -> 205; 206 -> 140; 207 -> 33; 208 -> 192; 209 -> 203
            210 -> 26; 211 -> 234; 212 -> 2; 213 -> 84; 214 -> 22; 215 -> 65; 216 -> 253; 217 -> 139; 218 -> 206; 219 -> 51
            220 -> 104; 221 -> 145; 222 -> 220; 223 -> 109; 224 -> 90; 225 -> 250; 226 -> 218; 227 -> 202; 228 -> 3; 229 -> 141
            230 -> 78; 231 -> 99; 232 -> 178; 233 -> 159; 234 -> 251; 235 -> 70; 236 -> 189; 237 -> 177; 238 -> 191; 239 -> 147
            240 -> 81; 241 -> 229; 242 -> 113; 243 -> 60; 244 -> 12; 245 -> 106; 246 -> 11; 247 -> 197; 248 -> 153; 249 -> 124
            250 -> 4; 251 -> 175; 252 -> 239; 253 -> 212; 254 -> 245; else -> 43
        }
    }

    /**
     * CWM actions are offered only when this process is not the controller.
     */
    override val cwmActionsAllowed: Boolean
        get() = !FrontendProcessInfo.isController()

    /**
     * Accessing it before bindWithModel throws UninitializedPropertyAccessException.
     */
    private lateinit var model: UserModel

    internal fun bindWithModel(model: UserModel) {
        this.model = model
        connectableUsers.view(serviceLifetime) { connectableUserLt, _, connectableUser ->
            val properties = this.model.userProperties[connectableUser.user.userId] ?: return@view
            properties.connected.flowInto(connectableUserLt, connectableUser.connected)
        }
        // Each user is registered as a sanitised copy, scoped to the lifetime of its map entry.
        model.users.view(serviceLifetime) { lt, _, user -> registerUser(lt, sanitizeUser(user)) }
        model.followers.view(serviceLifetime) { lt, _, followerId ->
            val key = 24104424304373L.toInt()
            // A follower id missing from users raises IllegalStateException through error.
            val follower = this.model.users[followerId]
                ?: error(decodeString(-1067812673, 1067830039, key) + followerId + decodeString(-1067812704, -1067826071, key))

            logger.debug {
                decodeString(-1067812703, 1067816741, key) + follower.userId.clientIdValue +
                    decodeString(-1067812702, 1067841904, key) + follower.name
            }
            // The follower stays in followersList only while its followers entry exists.
            followersList.addUnique(lt, follower)
        }
        model.follow.advise(serviceLifetime) {
            val key = 62898274040604L.toInt()
            if (it == null) {
                logger.debug { decodeString(1522036042, 1522023493, key) }
            } else {
                logger.debug { decodeString(1522036045, 1522026687, key) + it }
            }
            // A null follow, or an id absent from users, clears the lead.
            leadProperty.value = it?.let { id -> this.model.users[id] }
        }
        model.followingRequest.advise(serviceLifetime) { request ->
            // Ignore if the request is the result of the local user action
            if (UserRequestFollowingCookie.isLocalChange) return@advise

            val key = 109396774467620L.toInt()
            val user = this.model.users[request.userId]
                ?: error(decodeString(337522295, 337541624, key) + request.userId + decodeString(337522294, -337531874, key))
            logger.debug {
                decodeString(337522297, 337541884, key) + user.userId.clientIdValue +
                    decodeString(337522296, -337525831, key) + user.name
            }

            // request.force is passed to the prompt, and following starts only through the
            // callback.
            UserNotifications.askForFollowOtherUser(project, user, request.force) {
                startFollowing(user)
            }
        }
        model.stopFollowingRequest.advise(serviceLifetime) {
            // Ignore if the request is the result of the local user action
            if (UserRequestFollowingCookie.isLocalChange) return@advise

            val key = 30505064298555L.toInt()
            // The request must target the local user
            check(it == me.value?.userId) { decodeString(2088431205, -2088415140, key) }

            // When nothing is being followed the request changes nothing and shows no
            // notification.
            if (lead.value != null) {
                logger.debug { decodeString(2088431202, -2088421137, key) }
                stopFollowing()
                GuestNotifications.showFollowingStoppedNotification(project)
            }
        }
        model.followingRetarget.advise(serviceLifetime) {
            UserNotifications.showFollowingRetargetNotification(project, it.fromUser, it.toUser)
        }

        // Deferred to a later event-dispatch pass, so the session is enabled only after every
        // subscription above is in place.
        application.invokeLater {
            sessionEnabledProperty.set(true)
        }
    }

    // Strips characters that are not allowed in user names
    private fun sanitizeUser(user: RdUserModel): RdUserModel {
        // Only userId, name and colorBucket are copied; every character matched by the regex is
        // removed, so a name made only of such characters becomes empty.
        return RdUserModel(
            userId = user.userId,
            name = user.name.replace(RdConstants.notAllowedNameCharactersRegex, ""),
            colorBucket = user.colorBucket
        )
    }

    override fun jumpTo(user: RdUserModel) {
        logger.debug { decodeString(-1971065146, 1971093482, 72479544211590L.toInt()) + user.userId }
        // The debug text is built only when debug logging is enabled, since it is passed as a
        // lambda.
        model.jumpTo.fire(user.userId)
    }

    override fun startFollowing(user: RdUserModel) {
        // The user is found by value equality; if no entry matches, userId is null, and the next
        // line then clears the follow instead of setting it.
        val userId = model.users.entries.firstOrNull { it.value == user }?.key

        model.follow.value = userId
        // recentLead receives a new Property holding whatever lead reports after the follow
        // change.
        recentLead = Property(lead.value)
    }

    override fun stopFollowing() {
        // Captured before the follow is cleared, so recentLead ends up holding the lead that was
        // just left.
        val prevLead = Property(lead.value)
        model.follow.value = null
        recentLead = prevLead
    }

    override fun requestFollowing(user: RdUserModel, force: Boolean) {
        UserRequestFollowingCookie.using {
            // The cookie marks this signal as local, so the followingRequest handler in
            // bindWithModel ignores it.
            model.followingRequest.fire(RdUserFollowingRequest(user.userId, force))
        }
    }

    override fun requestStopFollowing(user: RdUserModel) {
        UserRequestFollowingCookie.using {
            // Wrapped the same way, so the stopFollowingRequest handler returns early for this
            // client's own request.
            model.stopFollowingRequest.fire(user.userId)
        }
    }

    fun getUserById(id: RdUserId): RdUserModel? = model.users[id]

    override fun getUserProperties(user: RdUserModel): RdUserProperties? = model.userProperties[user.userId]

    override fun createUserActions(user: RdUserModel): List<AnAction> {
        // If there is no unattended-host session, no control model or no session value, only the
        // base actions are returned.
        val hostControlSession = ThinClientUnattendedHostControlHost.getInstance().session.value ?: return super.createUserActions(user)
        val controlModel = hostControlSession.model ?: return super.createUserActions(user)
        val session = controlModel.session?.value ?: return super.createUserActions(user)

        // A separator and a kick action are added for non-host users only; the host gets the base
        // list unchanged.
        return if (!user.isHost) super.createUserActions(user) + listOf(
            Separator(),
            createKickAction(session, user)
        ) else super.createUserActions(user)
    }

}
