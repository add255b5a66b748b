/*
 * Draws profile thumbnails in Jetpack Compose: an image loaded through Coil when the profile has
 * an image source, otherwise a colored shape with a type icon and initials. Company and Account
 * inputs are turned into a ProfileListItem and handed to profileListItemThumbnail, which picks
 * imageThumbnail or placeholderThumbnail; the two overlay functions draw a second, smaller
 * thumbnail at the bottom end of a larger one. Each drawing function takes the Composer
 * explicitly, opens a restart group, folds per-parameter change checks into a dirty bitmask, skips
 * its body when nothing changed, and registers an update scope that reruns it with the flags it
 * was first given. Parents shift their dirty slots into the child's bit layout, so a child need
 * not compare values the parent already checked. The @Composable wrappers start callers with
 * changed and defaultFlags at zero.
 */
package app.ixretec.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.util.Profile
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import java.util.Locale
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds

/**
 * Draws a Company through profileListItemThumbnail. changed and the local dirty word hold one
 * 3-bit slot per parameter: entity in bits 1-3 (mask 0xe), size in bits 4-6 (0x70) and onClick in
 * bits 7-9 (0x380). Bit 0 sits outside the slots. A slot reads 1 after a false changed check, 2 after
 * a true one, and 3 when the parameter's defaultFlags bit is set (1 for entity, 2 for size, 4 for
 * onClick).
 */
fun companyThumbnail(
    entity: Company,
    size: Profile.Size,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    defaultFlags: Int
) {
    // The restart group opened here is closed by endRestartGroup below on both the skip path and
    // the draw path, so the group stays balanced whichever branch runs.
    val current = composer.startRestartGroup(-418525134)
    var dirty: Int
    if (defaultFlags and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        // entity is compared with the value stored by the previous composition only when the
        // caller left its slot at 0; a slot the caller already filled is kept as is. Example:
        // changed 0 and an equal entity give dirty 2.
        dirty = (if (current.changed(entity)) 4 else 2) or changed
    } else dirty = changed
    if (defaultFlags and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x30 == 0) {
        // size is compared by ordinal, so equal Profile.Size values always read as unchanged (16);
        // a different size adds 32.
        dirty = dirty or (if (current.changed(size.ordinal)) 32 else 16)
    }
    if (defaultFlags and 4 != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x180 == 0) {
        // onClick goes through changed(Any?), so a caller passing a different lambda object sets
        // 256 here.
        dirty = dirty or (if (current.changed(onClick)) 256 else 128)
    }
    // Skip test: mask 0x93 picks bit 0 and the low bit of each slot, and 146 needs bit 0 clear
    // with every slot reading 1 or 3. Example: all three unchanged gives 2+16+128 = 146, so the
    // body is skipped when the composer allows it; a changed entity gives 148, which masks to 144,
    // so it draws.
    val onClickVal: (() -> Unit)?
    if (dirty and 0x93 == 146 && current.skipping) {
        // On skip the previous output stays, and onClickVal keeps the caller's value so the update
        // scope below captures it.
        current.skipToGroupEnd()
        onClickVal = onClick
    } else {
        // In the draw path a defaulted onClick becomes null, so by default the thumbnail takes no
        // taps.
        onClickVal = if (defaultFlags and 4 != 0) null else onClick
        // Trace events are emitted only while a trace is recording; traceEventEnd closes this one
        // inside the same branch.
        if (isTraceInProgress()) {
            traceEventStart(
                -418525134,
                dirty,
                -1,
                "com.ixretec.ixretec.compose.Thumbnail (Thumbnails.kt:156)"
            )
        }
        // The Company becomes a ProfileListItem, so company thumbnails share the profile rendering
        // path.
        val profileListItem: ProfileListItem = ProfileListItem.fromCompany(entity)
        // dirty and 0x3f0 keeps the size and onClick slots at bits 4-9, where the child expects
        // them; the entity slot is dropped because the child's first argument is the new
        // ProfileListItem, which it compares itself.
        profileListItemThumbnail(
            profileListItem,
            size,
            onClickVal,
            current,
            dirty and 0x3f0,
            0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    // A non-null scope means the runtime may rerun this call later; the lambda registered on it
    // becomes that rerun.
    val endRestartGroup = current.endRestartGroup()
    if (endRestartGroup != null) {
        // i2 arrives as changed2 and is not read; the rerun's flags come from the captured
        // changed.
        endRestartGroup.updateScope { composer2, i2 ->
            updateCompanyThumbnail(
                entity,
                size,
                onClickVal,
                changed,
                defaultFlags,
                composer2,
                i2
            )
        }
    }
}

/**
 * Stored in the update scope; it rebuilds the call from the arguments captured in the last run.
 */
private fun updateCompanyThumbnail(
    entity: Company,
    size: Profile.Size,
    onClick: (() -> Unit)?,
    changed: Int,
    defaultFlags: Int,
    composer: Composer,
    changed2: Int
) {
    // Reruns with the original changed, not this run's dirty, with bit 0 set (the runtime's
    // updateChangedFlags is internal to it).
    // defaultFlags is passed unchanged, so defaulted parameters stay defaulted.
    companyThumbnail(
        entity,
        size,
        onClick,
        composer,
        changed or 1,
        defaultFlags
    )
}

/** [companyThumbnail] for composable callers, which pass only what they set. */
@Composable
fun CompanyThumbnail(entity: Company, size: Profile.Size, onClick: (() -> Unit)? = null) =
    companyThumbnail(entity, size, onClick, currentComposer, 0, 0)

/** [profileListItemThumbnail] for composable callers, which pass only what they set. */
@Composable
fun V2Profile(profile: ProfileListItem, profileSize: Profile.Size, onClick: (() -> Unit)? = null) =
    profileListItemThumbnail(profile, profileSize, onClick, currentComposer, 0, 0)

/** [accountThumbnail] for composable callers, which pass only what they set. */
@Composable
fun AccountThumbnail(account: Account, size: Profile.Size, onClick: (() -> Unit)? = null) =
    accountThumbnail(account, size, onClick, currentComposer, 0, 0)

/**
 * Draws an Account through profileListItemThumbnail with companyThumbnail's layout: account in
 * bits 1-3, size in 4-6, onClick in 7-9.
 */
fun accountThumbnail(
    account: Account,
    size: Profile.Size,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    defaultFlags: Int
) {
    val current = composer.startRestartGroup(2147182722)
    var dirty: Int
    if (defaultFlags and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        // account goes through changed(Any), so whether it reads unchanged depends on Account's
        // equals.
        dirty = (if (current.changed(account)) 4 else 2) or changed
    } else dirty = changed
    if (defaultFlags and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x30 == 0) {
        dirty = dirty or (if (current.changed(size.ordinal)) 32 else 16)
    }
    if (defaultFlags and 4 != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x180 == 0) {
        dirty = dirty or (if (current.changed(onClick)) 256 else 128)
    }
    // Same test as companyThumbnail: 146 only when bit 0 is clear and no slot reads 2.
    val onClickVal: (() -> Unit)?
    if (dirty and 0x93 == 146 && current.skipping) {
        current.skipToGroupEnd()
        onClickVal = onClick
    } else {
        onClickVal = if (defaultFlags and 4 != 0) null else onClick
        if (isTraceInProgress()) {
            traceEventStart(
                2147182722,
                dirty,
                -1,
                "com.ixretec.ixretec.compose.Thumbnail (Thumbnails.kt:170)"
            )
        }
        // fromAccount gets null as its second argument; the account slot is not forwarded because
        // the child compares the ProfileListItem it receives.
        profileListItemThumbnail(
            ProfileListItem.fromAccount(account, null),
            size,
            onClickVal,
            current,
            dirty and 0x3f0,
            0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    val endRestartGroup = current.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { composer2, i2 ->
            updateAccountThumbnail(
                account,
                size,
                onClickVal,
                changed,
                defaultFlags,
                composer2,
                i2
            )
        }
    }
}

/**
 * Reruns accountThumbnail with bit 0 set; every branch of the dirty computation carries bit 0 from
 * changed, so the rerun fails the skip test (147 masks to 147, not 146) and always draws.
 */
private fun updateAccountThumbnail(
    account: Account, size: Profile.Size, onClick: (() -> Unit)?,
    changed: Int, defaultFlags: Int, composer: Composer, changed2: Int
) {
    accountThumbnail(
        account, size, onClick, composer, 
            changed or 1
        , defaultFlags
    )
}

/**
 * Picks imageThumbnail or placeholderThumbnail for one ProfileListItem. Slots: profile in bits
 * 1-3, size in 4-6, onClick in 7-9.
 */
fun profileListItemThumbnail(
    profile: ProfileListItem,
    size: Profile.Size,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    defaultFlags: Int
) {
    val current = composer.startRestartGroup(1201825205)
    var dirty: Int
    if (defaultFlags and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        // profile goes through changed(Any), so an equal ProfileListItem lets the whole thumbnail
        // skip.
        dirty = (if (current.changed(profile)) 4 else 2) or changed
    } else dirty = changed
    if (defaultFlags and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x30 == 0) {
        dirty = dirty or (if (current.changed(size.ordinal)) 32 else 16)
    }
    if (defaultFlags and 4 != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x180 == 0) {
        dirty = dirty or (if (current.changed(onClick)) 256 else 128)
    }
    val onClickVal: (() -> Unit)?
    if (dirty and 0x93 == 146 && current.skipping) {
        current.skipToGroupEnd()
        onClickVal = onClick
    } else {
        onClickVal = if (defaultFlags and 4 != 0) null else onClick
        if (isTraceInProgress()) {
            traceEventStart(
                1201825205,
                dirty,
                -1,
                "com.ixretec.ixretec.compose.Thumbnail (Thumbnails.kt:183)"
            )
        }
        // The when covers every ProfileListItem.TYPE without else; ACCOUNT becomes USER, which
        // later selects the circular shape. A new TYPE needs a branch here.
        val type: Profile.ProfileThumbType = when (profile.profileType) {
            ProfileListItem.TYPE.HOUSEHOLD -> Profile.ProfileThumbType.HOUSEHOLD
            ProfileListItem.TYPE.COMPANY -> Profile.ProfileThumbType.COMPANY
            ProfileListItem.TYPE.ACCOUNT -> Profile.ProfileThumbType.USER
        }
        // Prefer the small resized image, fall back to the original url
        val imageSrc: CharSequence? = profile.image?.resizedUrlSmall ?: profile.image?.url
        // A null source or one of length 0 takes the placeholder branch. ?: falls back only on
        // null, so a resizedUrlSmall of length 0 is kept and leads to the placeholder even when
        // url is set.
        if (imageSrc != null && imageSrc.length != 0) {
            // Each branch opens with its own startReplaceGroup key and closes with endReplaceGroup. Keep them paired so the two
            // branches stay distinct.
            current.startReplaceGroup(727973355)
            // A null title becomes a name of length 0, used as the content description.
            val name: String = profile.title ?: ""
            // dirty shl 6 and 0xfc00 moves size from bits 4-6 to 10-12 and onClick from 7-9 to
            // 13-15, the child's slots for them; type, name and imageUrl are derived here, so
            // their slots stay 0 and the child compares them.
            imageThumbnail(
                type,
                name,
                imageSrc,
                size,
                onClickVal,
                current,
                dirty shl 6 and 0xfc00,
                0
            )
            current.endReplaceGroup()
        } else {
            current.startReplaceGroup(727800902)
            val name: String = profile.title ?: ""
            // dirty shl 3 and 0x1f80 moves size to bits 7-9 and onClick to 10-12, matching
            // placeholderThumbnail; the type and name slots stay 0.
            placeholderThumbnail(
                type,
                name,
                size,
                onClickVal,
                current,
                dirty shl 3 and 0x1f80,
                0
            )
            current.endReplaceGroup()
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    val endRestartGroup = current.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { composer2, i2 ->
            updateProfileListItemThumbnail(
                profile,
                size,
                onClickVal,
                changed,
                defaultFlags,
                composer2,
                i2
            )
        }
    }
}

private fun updateProfileListItemThumbnail(
    profile: ProfileListItem, size: Profile.Size,
    onClick: (() -> Unit)?,
    changed: Int,
    defaultFlags: Int,
    composer: Composer,
    changed2: Int
) {
    profileListItemThumbnail(
        profile, size, onClick, composer, 
            changed or 1
        , defaultFlags
    )
}

/**
 * Slots: type in bits 1-3, name in 4-6, imageUrl in 7-9, size in 10-12, onClick in 13-15. type and
 * size are compared by ordinal, name and the others through changed(Any).
 */
fun imageThumbnail(
    type: Profile.ProfileThumbType,
    name: String,
    imageUrl: Any,
    size: Profile.Size,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    defaultFlags: Int
) {
    val current = composer.startRestartGroup(-122380200)
    var dirty: Int
    if (defaultFlags and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        dirty = (if (current.changed(type.ordinal)) 4 else 2) or changed
    } else dirty = changed
    if (defaultFlags and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x30 == 0) {
        dirty = dirty or (if (current.changed(name)) 32 else 16)
    }
    if (defaultFlags and 4 != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x180 == 0) {
        // imageUrl is typed Any and handed to the painter unchanged; from profileListItemThumbnail
        // it arrives as the chosen CharSequence.
        dirty = dirty or (if (current.changed(imageUrl)) 256 else 128)
    }
    if (defaultFlags and 8 != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0xc00 == 0) {
        dirty = dirty or (if (current.changed(size.ordinal)) 2048 else 1024)
    }
    if (defaultFlags and 16 != 0) {
        dirty = dirty or 0x6000
    } else if (changed and 0x6000 == 0) {
        dirty = dirty or (if (current.changed(onClick)) 16384 else 8192)
    }
    // 0x2493 checks bit 0 and the low bit of all five slots; all unchanged gives
    // 2+16+128+1024+8192 = 9362, so the body skips.
    val onClickVal: (() -> Unit)?
    if (dirty and 0x2493 == 9362 && current.skipping) {
        current.skipToGroupEnd()
        onClickVal = onClick
    } else {
        onClickVal = if (defaultFlags and 16 != 0) null else onClick
        if (isTraceInProgress()) {
            traceEventStart(
                -122380200,
                dirty,
                -1,
                "com.ixretec.ixretec.compose.ImageThumbnail (Thumbnails.kt:49)"
            )
        }
        // Users get a round thumbnail, everything else a square with rounded corners
        val shape = when (type) {
            Profile.ProfileThumbType.USER -> CircleShape
            else -> RoundedCornerShape(Dp(4f))
        }
        // The changed value given to call is the imageUrl slot moved from bits 7-9 to bits 1-3.
        val painter = current.call(dirty shr 6 and 0xe) { coil.compose.rememberAsyncImagePainter(imageUrl) }
        // Crop scales the image to cover the whole thumbnail and cuts off what overflows, so a
        // non-square image still fills the shape.
        val painterScale = androidx.compose.ui.layout.ContentScale.Companion.Crop
        // clickModifier starts as the empty Modifier and gains clickable only when onClickVal is
        // set.
        var clickModifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier.Companion
        // Built while clickModifier is still empty: size.toDp() sets the edge, then a 1 dp border
        // in a resource color, then a clip to the same shape.
        val baseModifier = clickModifier.size(Dp(size.toDp())).border(
                Dp(1f),
                current.call(6) { androidx.compose.ui.res.colorResource(2131100346) },
                shape
            ).clip(
            shape
        )
        // This outer group opens whether or not onClickVal is null, so the inner group is the only
        // part that comes and goes with the handler.
        current.startReplaceGroup(-1643234494)
        if (onClickVal != null) {
            current.startReplaceGroup(5004770)
            // The stored lambda is rebuilt only when the onClick slot (bits 13-15) reads 2, i.e.
            // 0x4000, or when the stored value is the Composer.Companion.Empty marker. Otherwise the lambda from
            // an earlier run is reused, along with the onClickVal it captured.
            val invalid: Boolean = (0xe000 and dirty) == 16384
            // A first composition finds Composer.Companion.Empty here, which forces the lambda to
            // be built and stored.
            var value: Any? = current.rememberedValue()
            if (invalid || value === Composer.Companion.Empty) {
                value = { invokeImageAction(onClickVal) }
                current.updateRememberedValue(value)
            }
            @Suppress("UNCHECKED_CAST")
            val tap = value as () -> Unit
            current.endReplaceGroup()
            // With onClickVal null, clickModifier stays empty and the image takes no taps.
            clickModifier = clickModifier.clickable(onClick = tap)
        }
        current.endReplaceGroup()
        // name becomes the image's content description, and its slot is passed on in the same bits
        // 4-6.
        current.call(dirty and 0x70 or 0x6000) { androidx.compose.foundation.Image(
            painter,
            name,
            baseModifier.then(clickModifier),
            contentScale = painterScale
        ) }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    val endRestartGroup = current.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { composer2, i2 ->
            updateImageThumbnail(
                type,
                name,
                imageUrl,
                size,
                onClickVal,
                changed,
                defaultFlags,
                composer2,
                i2
            )
        }
    }
}

private fun updateImageThumbnail(
    type: Profile.ProfileThumbType, name: String, imageUrl: Any, size: Profile.Size,
    onClick: (() -> Unit)?,
    changed: Int,
    defaultFlags: Int,
    composer: Composer,
    changed2: Int
) {
    imageThumbnail(
        type, name, imageUrl, size, onClick, composer, 
            changed or 1
        , defaultFlags
    )
}

/**
 * Draws a filled shape with a type icon and, when the name starts with an ASCII letter or digit,
 * two-character initials. Slots: type in bits 1-3, name in 4-6, size in 7-9, onClick in 10-12.
 */
fun placeholderThumbnail(
    type: Profile.ProfileThumbType,
    name: String,
    size: Profile.Size,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    defaultFlags: Int
) {
    val current = composer.startRestartGroup(1276344464)
    var dirty: Int
    if (defaultFlags and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        dirty = (if (current.changed(type.ordinal)) 4 else 2) or changed
    } else dirty = changed
    if (defaultFlags and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x30 == 0) {
        dirty = dirty or (if (current.changed(name)) 32 else 16)
    }
    if (defaultFlags and 4 != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x180 == 0) {
        dirty = dirty or (if (current.changed(size.ordinal)) 256 else 128)
    }
    if (defaultFlags and 8 != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0xc00 == 0) {
        dirty = dirty or (if (current.changed(onClick)) 2048 else 1024)
    }
    // 0x493 checks bit 0 and the low bit of the four slots; all unchanged gives 2+16+128+1024 =
    // 1170.
    val onClickVal: (() -> Unit)?
    if (dirty and 0x493 == 1170 && current.skipping) {
        current.skipToGroupEnd()
        onClickVal = onClick
    } else {
        onClickVal = if (defaultFlags and 8 != 0) null else onClick
        if (isTraceInProgress()) {
            traceEventStart(
                1276344464,
                dirty,
                -1,
                "com.ixretec.ixretec.compose.PlaceholderThumbnail (Thumbnails.kt:75)"
            )
        }
        val backgroundColor: Color
        // HOUSEHOLD takes the theme's primary color, every other type a color resource. Each
        // branch has its own replace group key, so a change of type swaps groups instead of
        // reusing slots.
        backgroundColor = when (type) {
            Profile.ProfileThumbType.HOUSEHOLD -> {
                current.startReplaceGroup(-1793608617)
                // MaterialTheme.colors is read from the enclosing composition, so the color
                // follows the current theme.
                val color = current.call(0) { MaterialTheme.colors }.primary
                current.endReplaceGroup()
                color
            }
            else -> {
                current.startReplaceGroup(-1793607820)
                // The same color resource imageThumbnail uses for its border.
                val color = current.call(6) { androidx.compose.ui.res.colorResource(2131100346) }
                current.endReplaceGroup()
                color
            }
        }
        // alpha applies only to the icon image; initials are drawn in full contentColor.
        val alpha: Float
        alpha = when (type) {
            Profile.ProfileThumbType.HOUSEHOLD -> 0.4f
            else -> 0.6f
        }
        val iconRes: Int
        // Any type other than USER and HOUSEHOLD, COMPANY included, gets the store drawable.
        iconRes = when (type) {
            Profile.ProfileThumbType.USER -> R.drawable.ic_person_white_24dp
            Profile.ProfileThumbType.HOUSEHOLD -> R.drawable.ic_shield
            else -> R.drawable.ic_store_white_24dp
        }
        // USER centers both icon and initials at the bottom; other types put the icon at BottomEnd
        // and initials at BottomStart, side by side.
        val iconAlignment = when (type) {
            Profile.ProfileThumbType.USER -> Alignment.Companion.BottomCenter
            else -> Alignment.Companion.BottomEnd
        }
        val initialsAlignment = when (type) {
            Profile.ProfileThumbType.USER -> Alignment.Companion.BottomCenter
            else -> Alignment.Companion.BottomStart
        }
        // Users get a round thumbnail, everything else a square with rounded corners
        val shape = when (type) {
            Profile.ProfileThumbType.USER -> CircleShape
            else -> RoundedCornerShape(Dp(4f))
        }
        val contentColor: Color
        // Text color pairs with the background: onPrimary over primary for HOUSEHOLD, onSurface
        // otherwise.
        contentColor = when (type) {
            Profile.ProfileThumbType.HOUSEHOLD -> {
                current.startReplaceGroup(-1793578887)
                val color = current.call(0) { MaterialTheme.colors }.onPrimary
                current.endReplaceGroup()
                color
            }
            else -> {
                current.startReplaceGroup(-1793577383)
                val color = current.call(0) { MaterialTheme.colors }.onSurface
                current.endReplaceGroup()
                color
            }
        }
        // This when over Profile.Size has no else branch. A new size needs an entry here and in
        // both overlaySize mappings.
        val labelSize: TextUnit
        labelSize = when (size) {
            Profile.Size.EXTRA_SMALL -> 15.sp
            Profile.Size.SMALL -> 20.sp
            Profile.Size.MEDIUM -> 25.sp
            Profile.Size.LARGE -> 40.sp
        }
        val plainModifier = androidx.compose.ui.Modifier.Companion
        var clickModifier: androidx.compose.ui.Modifier = plainModifier
        // size, then clip, then background: the color is painted inside the clipped shape, so a
        // USER thumbnail is a filled circle.
        val baseModifier = plainModifier.size(Dp(size.toDp())).clip(shape).background(
            backgroundColor
        )
        current.startReplaceGroup(-1793565350)
        if (onClickVal != null) {
            current.startReplaceGroup(5004770)
            // onClick sits in bits 10-12 here, so a changed onClick reads 2048 and rebuilds the
            // stored lambda.
            val invalid: Boolean = (dirty and 0x1c00) == 2048
            var value: Any? = current.rememberedValue()
            if (invalid || value === Composer.Companion.Empty) {
                value = { placeholderClick(onClickVal) }
                current.updateRememberedValue(value)
            }
            @Suppress("UNCHECKED_CAST")
            val tap = value as () -> Unit
            current.endReplaceGroup()
            clickModifier = plainModifier.clickable(onClick = tap)
        }
        current.endReplaceGroup()
        val modifier = baseModifier.then(clickModifier)
        // The Box puts children at TopStart by default; the icon and initials place themselves
        // through the box scope.
        current.call(0) { Box(modifier, Alignment.Companion.TopStart) {
        val boxScope = this
        // iconRes is loaded through the same composer that drives this Box.
        val icon = current.call(0) { androidx.compose.ui.res.painterResource(iconRes) }
        val iconScale = androidx.compose.ui.layout.ContentScale.Companion.FillBounds
        // The icon takes 80% of the box in each direction, anchored by iconAlignment.
        val iconModifier = with(boxScope) { plainModifier.fillMaxSize(0.8f).align(iconAlignment) }
        val userType = Profile.ProfileThumbType.USER
        // FillBounds stretches the icon to that 80% area; every type but USER gets 4 dp horizontal
        // padding, and all types get 2 dp vertical.
        current.call(dirty and 0x70 or 0x6000) { androidx.compose.foundation.Image(
            icon,
            name,
            iconModifier.padding(if (type != userType) Dp(4f) else Dp(0f), Dp(2f)).clipToBounds(),
            contentScale = iconScale,
            alpha = alpha
        ) }
        // This replace group wraps the initials check, so it is present even when no initials are
        // drawn.
        current.startReplaceGroup(-1901361032)
        // An empty name, or one starting with a space or a non-ASCII letter, shows only the icon.
        if (startsWithLetterOrDigit(name)) {
            // Example: "maria" gives "Ma".
            val initialsText: String = toInitials(name)
            // Non-USER initials get the same 4 dp horizontal inset as the icon.
            val initialsModifier = with(boxScope) { plainModifier.padding(horizontal = Dp(if (type != userType) 4f else 0f)).align(initialsAlignment) }
            val fontFamily = AppFontFamily
            current.call(1769472) { androidx.compose.material.Text(
                initialsText,
                initialsModifier,
                contentColor,
                labelSize,
                fontWeight = FontWeight.Companion.W600,
                fontFamily = fontFamily
            ) }
        }
        current.endReplaceGroup()
        } }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    val endRestartGroup = current.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { composer3, i4 ->
            placeholderThumbnailUpdate(
                type, name, size, onClickVal, changed, defaultFlags,
                composer3, i4
            )
        }
    }
}

private fun placeholderThumbnailUpdate(
    type: Profile.ProfileThumbType, name: String, size: Profile.Size,
    onClick: (() -> Unit)?,
    changed: Int,
    defaultFlags: Int,
    composer: Composer,
    changed2: Int
) {
    placeholderThumbnail(
        type, name, size, onClick, composer, changed or 1,
        defaultFlags
    )
}

/**
 * Draws the profile at size, then the company at overlaySize inside a second, nested block. Slots:
 * entity in bits 1-3, profile in 4-6, size in 7-9, onClick in 10-12.
 */
fun profileListItemOverlayThumbnail(
    entity: Company,
    profile: ProfileListItem,
    size: Profile.Size,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    defaultFlags: Int
) {
    val current = composer.startRestartGroup(811421082)
    var dirty: Int
    if (defaultFlags and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        dirty = (if (current.changed(entity)) 4 else 2) or changed
    } else dirty = changed
    if (defaultFlags and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x30 == 0) {
        dirty = dirty or (if (current.changed(profile)) 32 else 16)
    }
    if (defaultFlags and 4 != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x180 == 0) {
        dirty = dirty or (if (current.changed(size.ordinal)) 256 else 128)
    }
    if (defaultFlags and 8 != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0xc00 == 0) {
        dirty = dirty or (if (current.changed(onClick)) 2048 else 1024)
    }
    // Same four-slot test as placeholderThumbnail: 1170 when bit 0 is clear and entity, profile,
    // size and onClick all read unchanged.
    val onClickVal: (() -> Unit)?
    if (dirty and 0x493 == 1170 && current.skipping) {
        current.skipToGroupEnd()
        onClickVal = onClick
    } else {
        onClickVal = if (defaultFlags and 8 != 0) null else onClick
        if (isTraceInProgress()) {
            traceEventStart(
                811421082,
                dirty,
                -1,
                "com.ixretec.ixretec.compose.ProfileListItemOverlayThumbnail (Thumbnails.kt:254)"
            )
        }
        // The overlaid company thumbnail is one size step smaller
        val overlaySize: Profile.Size = when (size) {
            // EXTRA_SMALL maps to itself, so at the smallest size both thumbnails are the same
            // size; LARGE gives a MEDIUM overlay.
            Profile.Size.EXTRA_SMALL -> Profile.Size.EXTRA_SMALL
            Profile.Size.SMALL -> Profile.Size.EXTRA_SMALL
            Profile.Size.MEDIUM -> Profile.Size.SMALL
            Profile.Size.LARGE -> Profile.Size.MEDIUM
        }
        val plainModifier = androidx.compose.ui.Modifier.Companion
        // wrapContentSize lets the outer box take the size of the thumbnail inside it.
        val baseModifier = plainModifier.wrapContentSize()
        // Here the click lambda is stored and clickable attached even when onClickVal is null;
        // listItemClick then does nothing on tap.
        current.startReplaceGroup(5004770)
        // onClick sits in bits 10-12, so 2048 marks it changed.
        val invalid: Boolean = (dirty and 0x1c00) == 2048
        var value: Any? = current.rememberedValue()
        if (invalid || value === Composer.Companion.Empty) {
            val action = onClickVal
            value = { listItemClick(action) }
            current.updateRememberedValue(value)
        }
        @Suppress("UNCHECKED_CAST")
        val tap = value as () -> Unit
        current.endReplaceGroup()
        val clickModifier = baseModifier.clickable(onClick = tap)
        val alignments = Alignment.Companion
        current.call(0) { Box(clickModifier, alignments.TopStart) {
        val boxScope = this
        // dirty shr 3 and 0x7e moves profile from bits 4-6 to 1-3 and size from 7-9 to 4-6;
        // defaultFlags 4 marks onClick defaulted, so the inner thumbnail adds no clickable of its
        // own.
        profileListItemThumbnail(profile, size, null, current, dirty shr 3 and 0x7e, 4)
        // The overlay is anchored at the outer box's BottomEnd.
        val alignedModifier = with(boxScope) { plainModifier.wrapContentSize().align(alignments.BottomEnd) }
        val overlayDp = overlaySize.toDp()
        val half = 2f
        // Both values are overlaySize.toDp() / 2; an overlaySize of 40 gives 20 for each.
        val layoutModifier = alignedModifier.padding(Dp(overlayDp / half), Dp(overlaySize.toDp() / half))
        // The inner Box holds only the company thumbnail, so the padding above moves it as one
        // unit.
        current.call(0) { Box(layoutModifier, alignments.TopStart) {
        // Only the entity slot (dirty and 0xe) is forwarded. overlaySize differs from size, so its slot
        // is left empty for the child to check.
        companyThumbnail(entity, overlaySize, null, current, dirty and 0xe, 4)
        // One closing pair per Box above: the inner block closes first, then the outer.
        } }
        } }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    val endRestartGroup = current.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { composer2, i2 ->
            updateProfileListItemOverlayThumbnail(
                entity, profile, size, onClickVal,
                changed, defaultFlags, composer2,
                i2
            )
        }
    }
}

private fun updateProfileListItemOverlayThumbnail(
    entity: Company, profile: ProfileListItem, size: Profile.Size,
    onClick: (() -> Unit)?,
    changed: Int,
    defaultFlags: Int,
    composer: Composer,
    changed2: Int
) {
    profileListItemOverlayThumbnail(
        entity, profile, size, onClick, composer,
        changed or 1, defaultFlags
    )
}

/**
 * Same layout as profileListItemOverlayThumbnail, with a Company drawn at size and an Account at
 * overlaySize. Slots: entity in bits 1-3, account in 4-6, size in 7-9, onClick in 10-12.
 */
fun overlayThumbnail(
    entity: Company,
    account: Account,
    size: Profile.Size,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    defaultFlags: Int
) {
    val current = composer.startRestartGroup(-927357371)
    var dirty: Int
    if (defaultFlags and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        dirty = (if (current.changed(entity)) 4 else 2) or changed
    } else dirty = changed
    if (defaultFlags and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x30 == 0) {
        dirty = dirty or (if (current.changed(account)) 32 else 16)
    }
    if (defaultFlags and 4 != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x180 == 0) {
        dirty = dirty or (if (current.changed(size.ordinal)) 256 else 128)
    }
    if (defaultFlags and 8 != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0xc00 == 0) {
        dirty = dirty or (if (current.changed(onClick)) 2048 else 1024)
    }
    val onClickVal: (() -> Unit)?
    if (dirty and 0x493 == 1170 && current.skipping) {
        current.skipToGroupEnd()
        onClickVal = onClick
    } else {
        onClickVal = if (defaultFlags and 8 != 0) null else onClick
        if (isTraceInProgress()) {
            traceEventStart(
                -927357371,
                dirty,
                -1,
                "com.ixretec.ixretec.compose.OverlayThumbnail (Thumbnails.kt:216)"
            )
        }
        // The overlaid account thumbnail is one size step smaller
        val overlaySize: Profile.Size = when (size) {
            Profile.Size.EXTRA_SMALL -> Profile.Size.EXTRA_SMALL
            Profile.Size.SMALL -> Profile.Size.EXTRA_SMALL
            Profile.Size.MEDIUM -> Profile.Size.SMALL
            Profile.Size.LARGE -> Profile.Size.MEDIUM
        }
        val plainModifier = androidx.compose.ui.Modifier.Companion
        val baseModifier = plainModifier.wrapContentSize()
        // Unlike profileListItemOverlayThumbnail, the clickable is added only when onClickVal is
        // set; both branches sit inside this outer group.
        current.startReplaceGroup(-2132187697)
        val clickModifier: androidx.compose.ui.Modifier
        if (onClickVal != null) {
            current.startReplaceGroup(5004770)
            val invalid: Boolean = (dirty and 0x1c00) == 2048
            var value: Any? = current.rememberedValue()
            if (invalid || value === Composer.Companion.Empty) {
                value = { overlayClick(onClickVal) }
                current.updateRememberedValue(value)
            }
            @Suppress("UNCHECKED_CAST")
            val tap = value as () -> Unit
            current.endReplaceGroup()
            clickModifier = plainModifier.clickable(onClick = tap)
        } else {
            clickModifier = plainModifier
        }
        current.endReplaceGroup()
        val modifier = baseModifier.then(clickModifier)
        val alignments = Alignment.Companion
        current.call(0) { Box(modifier, alignments.TopStart) {
        val boxScope = this
        // shifted serves both children: shr 3 puts the account slot in bits 1-3 and size in bits
        // 4-6.
        val shifted = dirty shr 3
        // The company keeps its entity slot in bits 1-3, takes size from shifted bits 4-6 and is
        // drawn at full size with onClick defaulted.
        companyThumbnail(entity, size, null, current, (shifted and 0x70) or (dirty and 0xe), 4)
        val alignedModifier = with(boxScope) { plainModifier.wrapContentSize().align(alignments.BottomEnd) }
        val overlayDp = overlaySize.toDp()
        val half = 2f
        val layoutModifier = alignedModifier.padding(Dp(overlayDp / half), Dp(overlaySize.toDp() / half))
        current.call(0) { Box(layoutModifier, alignments.TopStart) {
        // shifted and 0xe is the account slot moved from bits 4-6 to 1-3. The overlaySize slot is left
        // empty.
        accountThumbnail(account, overlaySize, null, current, shifted and 0xe, 4)
        } }
        } }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    val endRestartGroup = current.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { composer2, i2 ->
            overlayThumbnailUpdate(
                entity, account, size, onClickVal, changed, defaultFlags,
                composer2, i2
            )
        }
    }
}

// First two characters with the first one upper-cased, or "-" when the text has no letter or digit
fun toInitials(text: String): String {
    // namePart gathers letters and digits only to test whether at least one exists.
    val namePart: StringBuilder = StringBuilder()
    for (element in text) {
        if (element.isLetterOrDigit()) {
            namePart.append(element)
        }
    }
    // The result still comes from the raw text, so punctuation can appear. Example: "x.y" gives
    // "X.", "--" gives "-", and a text of length 0 gives "-".
    return if (namePart.toString().length > 0) {
        // Only a lowercase first character is titlecased, with Locale.ROOT; a one-character text
        // yields one character.
        text.take(2).replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
    } else "-"
}

// Only ASCII letters and digits count
fun startsWithLetterOrDigit(c: String): Boolean {
    // '[' follows 'Z', '{' follows 'z' and ':' follows '9', so the three half-open ranges are A-Z,
    // a-z and 0-9. Example: "élan" and " Bo" give false, "9th" gives true.
    return c.length > 0 && ('A' <= c[0] && c[0] < '[' || 'a' <= c[0] && c[0] < '{' || '0' <= c[0] && c[0] < ':')
}

/**
 * Runs from the stored placeholder lambda, so it calls the handler captured when that lambda was
 * built.
 */
private fun placeholderClick(onClick: () -> Unit) {
    onClick.invoke()
}

private fun overlayClick(onClick: () -> Unit) {
    onClick.invoke()
}

/**
 * Rerun entry for overlayThumbnail; changed or 1 makes the rerun fail the skip test.
 */
private fun overlayThumbnailUpdate(
    entity: Company, account: Account, size: Profile.Size,
    onClick: (() -> Unit)?,
    changed: Int,
    defaultFlags: Int,
    composer: Composer,
    changed2: Int
) {
    overlayThumbnail(
        entity, account, size, onClick, composer,
        changed or 1, defaultFlags
    )
}

/**
 * Takes a nullable handler because the overlay lambda is built even without one; null makes the
 * tap a no-op.
 */
private fun listItemClick(onClick: (() -> Unit)?) {
    onClick?.invoke()
}

/**
 * Runs from the stored image lambda, with the handler captured when it was built.
 */
private fun invokeImageAction(onClick: () -> Unit) {
    onClick.invoke()
}

// The decompiled functions hold the Composer themselves; this runs composable library content on it.
@Suppress("UNCHECKED_CAST")
internal fun <T> Composer.call(changed: Int, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T)(this, changed)
