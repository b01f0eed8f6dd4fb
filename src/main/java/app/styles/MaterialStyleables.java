/*
 * Holds static arrays of attribute ids, one per widget, layout behavior or navigation element,
 * plus a few static helpers and the accept and getCacheSize methods. Each array mixes framework
 * ids from android.R.attr with ids from the app's imported R class and from a second, fully
 * qualified R class, and every framework id comes first in its array. Code reading styled
 * attributes indexes the values by each id's position in the array, so the order of entries is the
 * contract. The class keeps no instance fields: its two static instances act alike, and
 * getCacheSize reads the shared CacheManager.Instance.
 */
package app.styles;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import oblatec.audioeditor.dormetix.R;

import s4.Acceptor;
import s4.CompositeDisposable;
import s4.Disposable;
import s4.Pool;
import s4.Pending;
import s4.ValueIterator;

import x4.CacheManager;
import r7.Sizer;

/**
 * All state is static, so any instance, or none, gives the same results from the static helpers
 * and from getCacheSize.
 */
public class MaterialStyleables implements CacheProvider, Sizer, Acceptor {

   /**
    * Static initializers run in textual order, so this instance is built before the arrays below
    * are assigned. The implicit constructor reads none of them, so the order causes nothing here,
    * but a constructor that read an array would see null.
    */
   public static final MaterialStyleables Instance = new MaterialStyleables();

   /**
    * Index 0 comes from the app's R class and indices 1 and 2 from the second R class. Moving an
    * entry changes the index every reader uses for it and for every entry after it.
    */
   public static final int[] AppBarLayout_Layout = {R.attr.layout_scrollEffect, com.huawei.hms.audioeditor.ui.R.attr.layout_scrollFlags, com.huawei.hms.audioeditor.ui.R.attr.layout_scrollInterpolator};
   /**
    * Ids from the two R classes alternate here, for example badgeRadius at 2 from the app's R
    * between backgroundColor at 0 and badgeTextColor at 3. Each entry must keep its own R class,
    * because names such as horizontalOffset and horizontalOffsetWithText are separate attributes
    * with separate ids.
    */
   public static final int[] Badge = {com.huawei.hms.audioeditor.ui.R.attr.backgroundColor, com.huawei.hms.audioeditor.ui.R.attr.badgeGravity, R.attr.badgeRadius, com.huawei.hms.audioeditor.ui.R.attr.badgeTextColor, R.attr.badgeWidePadding, R.attr.badgeWithTextRadius, com.huawei.hms.audioeditor.ui.R.attr.horizontalOffset, R.attr.horizontalOffsetWithText, com.huawei.hms.audioeditor.ui.R.attr.maxCharacterCount, com.huawei.hms.audioeditor.ui.R.attr.number, com.huawei.hms.audioeditor.ui.R.attr.verticalOffset, R.attr.verticalOffsetWithText};
   /**
    * Framework maxWidth, maxHeight and elevation sit at 0 to 2 and the behavior attributes start
    * at 3 with backgroundTint. The inset flags come from both R classes: marginLeft, marginRight,
    * marginTop and paddingTop from the app's, the other paddings from the second.
    */
   public static final int[] BottomSheetBehavior_Layout = {android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation, com.huawei.hms.audioeditor.ui.R.attr.backgroundTint, com.huawei.hms.audioeditor.ui.R.attr.behavior_draggable, com.huawei.hms.audioeditor.ui.R.attr.behavior_expandedOffset, com.huawei.hms.audioeditor.ui.R.attr.behavior_fitToContents, com.huawei.hms.audioeditor.ui.R.attr.behavior_halfExpandedRatio, com.huawei.hms.audioeditor.ui.R.attr.behavior_hideable, com.huawei.hms.audioeditor.ui.R.attr.behavior_peekHeight, com.huawei.hms.audioeditor.ui.R.attr.behavior_saveFlags, com.huawei.hms.audioeditor.ui.R.attr.behavior_skipCollapsed, com.huawei.hms.audioeditor.ui.R.attr.gestureInsetBottomIgnored, R.attr.marginLeftSystemWindowInsets, R.attr.marginRightSystemWindowInsets, R.attr.marginTopSystemWindowInsets, com.huawei.hms.audioeditor.ui.R.attr.paddingBottomSystemWindowInsets, com.huawei.hms.audioeditor.ui.R.attr.paddingLeftSystemWindowInsets, com.huawei.hms.audioeditor.ui.R.attr.paddingRightSystemWindowInsets, R.attr.paddingTopSystemWindowInsets, com.huawei.hms.audioeditor.ui.R.attr.shapeAppearance, com.huawei.hms.audioeditor.ui.R.attr.shapeAppearanceOverlay};
   /**
    * Framework minWidth and minHeight take indices 0 and 1, so cardBackgroundColor is read at 2.
    */
   public static final int[] CardView = {android.R.attr.minWidth, android.R.attr.minHeight, com.huawei.hms.audioeditor.ui.R.attr.cardBackgroundColor, com.huawei.hms.audioeditor.ui.R.attr.cardCornerRadius, com.huawei.hms.audioeditor.ui.R.attr.cardElevation, com.huawei.hms.audioeditor.ui.R.attr.cardMaxElevation, com.huawei.hms.audioeditor.ui.R.attr.cardPreventCornerOverlap, com.huawei.hms.audioeditor.ui.R.attr.cardUseCompatPadding, com.huawei.hms.audioeditor.ui.R.attr.contentPadding, com.huawei.hms.audioeditor.ui.R.attr.contentPaddingBottom, com.huawei.hms.audioeditor.ui.R.attr.contentPaddingLeft, com.huawei.hms.audioeditor.ui.R.attr.contentPaddingRight, com.huawei.hms.audioeditor.ui.R.attr.contentPaddingTop};
   /**
    * 42 entries. The seven framework ids fill 0 to 6 (textAppearance through checkable), so the
    * first library id, checkedIcon, sits at index 7 and textStartPadding at 41.
    */
   public static final int[] Chip = {android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor, android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable, com.huawei.hms.audioeditor.ui.R.attr.checkedIcon, com.huawei.hms.audioeditor.ui.R.attr.checkedIconEnabled, com.huawei.hms.audioeditor.ui.R.attr.checkedIconTint, com.huawei.hms.audioeditor.ui.R.attr.checkedIconVisible, com.huawei.hms.audioeditor.ui.R.attr.chipBackgroundColor, com.huawei.hms.audioeditor.ui.R.attr.chipCornerRadius, com.huawei.hms.audioeditor.ui.R.attr.chipEndPadding, com.huawei.hms.audioeditor.ui.R.attr.chipIcon, com.huawei.hms.audioeditor.ui.R.attr.chipIconEnabled, com.huawei.hms.audioeditor.ui.R.attr.chipIconSize, com.huawei.hms.audioeditor.ui.R.attr.chipIconTint, com.huawei.hms.audioeditor.ui.R.attr.chipIconVisible, com.huawei.hms.audioeditor.ui.R.attr.chipMinHeight, com.huawei.hms.audioeditor.ui.R.attr.chipMinTouchTargetSize, com.huawei.hms.audioeditor.ui.R.attr.chipStartPadding, com.huawei.hms.audioeditor.ui.R.attr.chipStrokeColor, com.huawei.hms.audioeditor.ui.R.attr.chipStrokeWidth, com.huawei.hms.audioeditor.ui.R.attr.chipSurfaceColor, com.huawei.hms.audioeditor.ui.R.attr.closeIcon, com.huawei.hms.audioeditor.ui.R.attr.closeIconEnabled, com.huawei.hms.audioeditor.ui.R.attr.closeIconEndPadding, com.huawei.hms.audioeditor.ui.R.attr.closeIconSize, com.huawei.hms.audioeditor.ui.R.attr.closeIconStartPadding, com.huawei.hms.audioeditor.ui.R.attr.closeIconTint, com.huawei.hms.audioeditor.ui.R.attr.closeIconVisible, com.huawei.hms.audioeditor.ui.R.attr.ensureMinTouchTargetSize, com.huawei.hms.audioeditor.ui.R.attr.hideMotionSpec, com.huawei.hms.audioeditor.ui.R.attr.iconEndPadding, com.huawei.hms.audioeditor.ui.R.attr.iconStartPadding, com.huawei.hms.audioeditor.ui.R.attr.rippleColor, com.huawei.hms.audioeditor.ui.R.attr.shapeAppearance, com.huawei.hms.audioeditor.ui.R.attr.shapeAppearanceOverlay, com.huawei.hms.audioeditor.ui.R.attr.showMotionSpec, com.huawei.hms.audioeditor.ui.R.attr.textEndPadding, com.huawei.hms.audioeditor.ui.R.attr.textStartPadding};
   public static final int[] ChipGroup = {com.huawei.hms.audioeditor.ui.R.attr.checkedChip, com.huawei.hms.audioeditor.ui.R.attr.chipSpacing, com.huawei.hms.audioeditor.ui.R.attr.chipSpacingHorizontal, com.huawei.hms.audioeditor.ui.R.attr.chipSpacingVertical, com.huawei.hms.audioeditor.ui.R.attr.selectionRequired, com.huawei.hms.audioeditor.ui.R.attr.singleLine, com.huawei.hms.audioeditor.ui.R.attr.singleSelection};
   public static final int[] ClockFaceView = {com.huawei.hms.audioeditor.ui.R.attr.clockFaceBackgroundColor, com.huawei.hms.audioeditor.ui.R.attr.clockNumberTextColor};
   public static final int[] ClockHandView = {com.huawei.hms.audioeditor.ui.R.attr.clockHandColor, com.huawei.hms.audioeditor.ui.R.attr.materialCircleRadius, com.huawei.hms.audioeditor.ui.R.attr.selectorSize};
   public static final int[] ExtendedFloatingActionButton_Behavior_Layout = {com.huawei.hms.audioeditor.ui.R.attr.behavior_autoHide, com.huawei.hms.audioeditor.ui.R.attr.behavior_autoShrink};
   public static final int[] FloatingActionButton_Behavior_Layout = {com.huawei.hms.audioeditor.ui.R.attr.behavior_autoHide};
   public static final int[] FlowLayout = {com.huawei.hms.audioeditor.ui.R.attr.itemSpacing, com.huawei.hms.audioeditor.ui.R.attr.lineSpacing};
   public static final int[] ForegroundLinearLayout = {android.R.attr.foreground, android.R.attr.foregroundGravity, com.huawei.hms.audioeditor.ui.R.attr.foregroundInsidePadding};
   /**
    * The two entries after inputType both come from the app's R class, so they resolve against
    * that package's attributes, not the second R class.
    */
   public static final int[] MaterialAutoCompleteTextView = {android.R.attr.inputType, R.attr.simpleItemLayout, R.attr.simpleItems};
   /**
    * 21 entries. Framework background is at 0, the four insets at 1 to 4 and checkable at 5. The
    * elevation at 9 is the second R class's attribute, a different id from
    * android.R.attr.elevation used in BottomSheetBehavior_Layout.
    */
   public static final int[] MaterialButton = {android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable, com.huawei.hms.audioeditor.ui.R.attr.backgroundTint, com.huawei.hms.audioeditor.ui.R.attr.backgroundTintMode, com.huawei.hms.audioeditor.ui.R.attr.cornerRadius, com.huawei.hms.audioeditor.ui.R.attr.elevation, com.huawei.hms.audioeditor.ui.R.attr.icon, com.huawei.hms.audioeditor.ui.R.attr.iconGravity, com.huawei.hms.audioeditor.ui.R.attr.iconPadding, com.huawei.hms.audioeditor.ui.R.attr.iconSize, com.huawei.hms.audioeditor.ui.R.attr.iconTint, com.huawei.hms.audioeditor.ui.R.attr.iconTintMode, com.huawei.hms.audioeditor.ui.R.attr.rippleColor, com.huawei.hms.audioeditor.ui.R.attr.shapeAppearance, com.huawei.hms.audioeditor.ui.R.attr.shapeAppearanceOverlay, com.huawei.hms.audioeditor.ui.R.attr.strokeColor, com.huawei.hms.audioeditor.ui.R.attr.strokeWidth};
   public static final int[] MaterialButtonToggleGroup = {com.huawei.hms.audioeditor.ui.R.attr.checkedButton, com.huawei.hms.audioeditor.ui.R.attr.selectionRequired, com.huawei.hms.audioeditor.ui.R.attr.singleSelection};
   public static final int[] MaterialCalendar = {android.R.attr.windowFullscreen, com.huawei.hms.audioeditor.ui.R.attr.dayInvalidStyle, com.huawei.hms.audioeditor.ui.R.attr.daySelectedStyle, com.huawei.hms.audioeditor.ui.R.attr.dayStyle, com.huawei.hms.audioeditor.ui.R.attr.dayTodayStyle, com.huawei.hms.audioeditor.ui.R.attr.nestedScrollable, com.huawei.hms.audioeditor.ui.R.attr.rangeFillColor, com.huawei.hms.audioeditor.ui.R.attr.yearSelectedStyle, com.huawei.hms.audioeditor.ui.R.attr.yearStyle, com.huawei.hms.audioeditor.ui.R.attr.yearTodayStyle};
   /**
    * The same four framework insets appear in MaterialButton at 1 to 4 but here at 0 to 3. An
    * index read from one array cannot be reused for the other.
    */
   public static final int[] MaterialCalendarItem = {android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, com.huawei.hms.audioeditor.ui.R.attr.itemFillColor, com.huawei.hms.audioeditor.ui.R.attr.itemShapeAppearance, com.huawei.hms.audioeditor.ui.R.attr.itemShapeAppearanceOverlay, com.huawei.hms.audioeditor.ui.R.attr.itemStrokeColor, com.huawei.hms.audioeditor.ui.R.attr.itemStrokeWidth, com.huawei.hms.audioeditor.ui.R.attr.itemTextColor};
   /**
    * checkedIconGravity at 3 is the only id here from the app's R; its neighbours at 2 and 4 come
    * from the second R class.
    */
   public static final int[] MaterialCardView = {android.R.attr.checkable, com.huawei.hms.audioeditor.ui.R.attr.cardForegroundColor, com.huawei.hms.audioeditor.ui.R.attr.checkedIcon, R.attr.checkedIconGravity, com.huawei.hms.audioeditor.ui.R.attr.checkedIconMargin, com.huawei.hms.audioeditor.ui.R.attr.checkedIconSize, com.huawei.hms.audioeditor.ui.R.attr.checkedIconTint, com.huawei.hms.audioeditor.ui.R.attr.rippleColor, com.huawei.hms.audioeditor.ui.R.attr.shapeAppearance, com.huawei.hms.audioeditor.ui.R.attr.shapeAppearanceOverlay, com.huawei.hms.audioeditor.ui.R.attr.state_dragged, com.huawei.hms.audioeditor.ui.R.attr.strokeColor, com.huawei.hms.audioeditor.ui.R.attr.strokeWidth};
   /**
    * centerIfNoTextEnabled at 1 comes from the app's R, between two ids from the second R class.
    */
   public static final int[] MaterialCheckBox = {com.huawei.hms.audioeditor.ui.R.attr.buttonTint, R.attr.centerIfNoTextEnabled, com.huawei.hms.audioeditor.ui.R.attr.useMaterialThemeColors};
   public static final int[] MaterialRadioButton = {com.huawei.hms.audioeditor.ui.R.attr.buttonTint, com.huawei.hms.audioeditor.ui.R.attr.useMaterialThemeColors};
   public static final int[] MaterialShape = {com.huawei.hms.audioeditor.ui.R.attr.shapeAppearance, com.huawei.hms.audioeditor.ui.R.attr.shapeAppearanceOverlay};
   /**
    * Index 1 is the framework lineHeight and index 2 the second R class's lineHeight. The names
    * match but the ids differ, so a reader must choose by position to get the one it wants.
    */
   public static final int[] MaterialTextAppearance = {android.R.attr.letterSpacing, android.R.attr.lineHeight, com.huawei.hms.audioeditor.ui.R.attr.lineHeight};
   /**
    * Same pairing of the two lineHeight ids as MaterialTextAppearance, but index 0 here is textAppearance
    * instead of letterSpacing.
    */
   public static final int[] MaterialTextView = {android.R.attr.textAppearance, android.R.attr.lineHeight, com.huawei.hms.audioeditor.ui.R.attr.lineHeight};
   /**
    * Four of the five ids come from the app's R class; only navigationIconTint, at index 2, comes
    * from the second R class.
    */
   public static final int[] MaterialToolbar = {R.attr.logoAdjustViewBounds, R.attr.logoScaleType, com.huawei.hms.audioeditor.ui.R.attr.navigationIconTint, R.attr.subtitleCentered, R.attr.titleCentered};
   public static final int[] RadialViewGroup = {com.huawei.hms.audioeditor.ui.R.attr.materialCircleRadius};
   public static final int[] ScrollingViewBehavior_Layout = {com.huawei.hms.audioeditor.ui.R.attr.behavior_overlapTop};
   /**
    * No framework ids here. The shared cornerFamily at 0 is followed by its four per-corner forms
    * at 1 to 4, and the shared cornerSize at 5 by its per-corner forms at 6 to 9.
    */
   public static final int[] ShapeAppearance = {com.huawei.hms.audioeditor.ui.R.attr.cornerFamily, com.huawei.hms.audioeditor.ui.R.attr.cornerFamilyBottomLeft, com.huawei.hms.audioeditor.ui.R.attr.cornerFamilyBottomRight, com.huawei.hms.audioeditor.ui.R.attr.cornerFamilyTopLeft, com.huawei.hms.audioeditor.ui.R.attr.cornerFamilyTopRight, com.huawei.hms.audioeditor.ui.R.attr.cornerSize, com.huawei.hms.audioeditor.ui.R.attr.cornerSizeBottomLeft, com.huawei.hms.audioeditor.ui.R.attr.cornerSizeBottomRight, com.huawei.hms.audioeditor.ui.R.attr.cornerSizeTopLeft, com.huawei.hms.audioeditor.ui.R.attr.cornerSizeTopRight};
   /**
    * Framework maxWidth at 0 shifts every library id up by one, so actionTextColorAlpha is read at
    * 1.
    */
   public static final int[] SnackbarLayout = {android.R.attr.maxWidth, com.huawei.hms.audioeditor.ui.R.attr.actionTextColorAlpha, com.huawei.hms.audioeditor.ui.R.attr.animationMode, com.huawei.hms.audioeditor.ui.R.attr.backgroundOverlayColorAlpha, com.huawei.hms.audioeditor.ui.R.attr.backgroundTint, com.huawei.hms.audioeditor.ui.R.attr.backgroundTintMode, com.huawei.hms.audioeditor.ui.R.attr.elevation, com.huawei.hms.audioeditor.ui.R.attr.maxActionInlineWidth};
   /**
    * All 26 ids come from the second R class, so positions start at 0 with tabBackground and end
    * at 25 with tabUnboundedRipple.
    */
   public static final int[] TabLayout = {com.huawei.hms.audioeditor.ui.R.attr.tabBackground, com.huawei.hms.audioeditor.ui.R.attr.tabContentStart, com.huawei.hms.audioeditor.ui.R.attr.tabGravity, com.huawei.hms.audioeditor.ui.R.attr.tabIconTint, com.huawei.hms.audioeditor.ui.R.attr.tabIconTintMode, com.huawei.hms.audioeditor.ui.R.attr.tabIndicator, com.huawei.hms.audioeditor.ui.R.attr.tabIndicatorAnimationDuration, com.huawei.hms.audioeditor.ui.R.attr.tabIndicatorAnimationMode, com.huawei.hms.audioeditor.ui.R.attr.tabIndicatorColor, com.huawei.hms.audioeditor.ui.R.attr.tabIndicatorFullWidth, com.huawei.hms.audioeditor.ui.R.attr.tabIndicatorGravity, com.huawei.hms.audioeditor.ui.R.attr.tabIndicatorHeight, com.huawei.hms.audioeditor.ui.R.attr.tabInlineLabel, com.huawei.hms.audioeditor.ui.R.attr.tabMaxWidth, com.huawei.hms.audioeditor.ui.R.attr.tabMinWidth, com.huawei.hms.audioeditor.ui.R.attr.tabMode, com.huawei.hms.audioeditor.ui.R.attr.tabPadding, com.huawei.hms.audioeditor.ui.R.attr.tabPaddingBottom, com.huawei.hms.audioeditor.ui.R.attr.tabPaddingEnd, com.huawei.hms.audioeditor.ui.R.attr.tabPaddingStart, com.huawei.hms.audioeditor.ui.R.attr.tabPaddingTop, com.huawei.hms.audioeditor.ui.R.attr.tabRippleColor, com.huawei.hms.audioeditor.ui.R.attr.tabSelectedTextColor, com.huawei.hms.audioeditor.ui.R.attr.tabTextAppearance, com.huawei.hms.audioeditor.ui.R.attr.tabTextColor, com.huawei.hms.audioeditor.ui.R.attr.tabUnboundedRipple};
   /**
    * 16 entries. The framework fontFamily at 10 and the second R class's fontFamily at 12 are
    * separate ids, with framework textFontWeight between them at 11.
    */
   public static final int[] TextAppearance = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, com.huawei.hms.audioeditor.ui.R.attr.fontFamily, com.huawei.hms.audioeditor.ui.R.attr.fontVariationSettings, com.huawei.hms.audioeditor.ui.R.attr.textAllCaps, com.huawei.hms.audioeditor.ui.R.attr.textLocale};
   public static final int[] TextInputEditText = {com.huawei.hms.audioeditor.ui.R.attr.textInputLayoutFocusedRectEnabled};
   /**
    * The seven framework ids fill 0 to 6 (enabled, textColorHint, maxWidth, minWidth, hint,
    * maxEms, minEms), so the library ids start at 7 with boxBackgroundColor.
    */
   public static final int[] TextInputLayout = {android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth, android.R.attr.minWidth, android.R.attr.hint, android.R.attr.maxEms, android.R.attr.minEms, com.huawei.hms.audioeditor.ui.R.attr.boxBackgroundColor, com.huawei.hms.audioeditor.ui.R.attr.boxBackgroundMode, com.huawei.hms.audioeditor.ui.R.attr.boxCollapsedPaddingTop, com.huawei.hms.audioeditor.ui.R.attr.boxCornerRadiusBottomEnd, com.huawei.hms.audioeditor.ui.R.attr.boxCornerRadiusBottomStart, com.huawei.hms.audioeditor.ui.R.attr.boxCornerRadiusTopEnd, com.huawei.hms.audioeditor.ui.R.attr.boxCornerRadiusTopStart, com.huawei.hms.audioeditor.ui.R.attr.boxStrokeColor, com.huawei.hms.audioeditor.ui.R.attr.boxStrokeErrorColor, com.huawei.hms.audioeditor.ui.R.attr.boxStrokeWidth, com.huawei.hms.audioeditor.ui.R.attr.boxStrokeWidthFocused, com.huawei.hms.audioeditor.ui.R.attr.counterEnabled, com.huawei.hms.audioeditor.ui.R.attr.counterMaxLength, com.huawei.hms.audioeditor.ui.R.attr.counterOverflowTextAppearance, com.huawei.hms.audioeditor.ui.R.attr.counterOverflowTextColor, com.huawei.hms.audioeditor.ui.R.attr.counterTextAppearance, com.huawei.hms.audioeditor.ui.R.attr.counterTextColor, com.huawei.hms.audioeditor.ui.R.attr.endIconCheckable, com.huawei.hms.audioeditor.ui.R.attr.endIconContentDescription, com.huawei.hms.audioeditor.ui.R.attr.endIconDrawable, com.huawei.hms.audioeditor.ui.R.attr.endIconMode, com.huawei.hms.audioeditor.ui.R.attr.endIconTint, com.huawei.hms.audioeditor.ui.R.attr.endIconTintMode, com.huawei.hms.audioeditor.ui.R.attr.errorContentDescription, com.huawei.hms.audioeditor.ui.R.attr.errorEnabled, com.huawei.hms.audioeditor.ui.R.attr.errorIconDrawable, com.huawei.hms.audioeditor.ui.R.attr.errorIconTint, com.huawei.hms.audioeditor.ui.R.attr.errorIconTintMode, com.huawei.hms.audioeditor.ui.R.attr.errorTextAppearance, com.huawei.hms.audioeditor.ui.R.attr.errorTextColor, com.huawei.hms.audioeditor.ui.R.attr.expandedHintEnabled, com.huawei.hms.audioeditor.ui.R.attr.helperText, com.huawei.hms.audioeditor.ui.R.attr.helperTextEnabled, com.huawei.hms.audioeditor.ui.R.attr.helperTextTextAppearance, com.huawei.hms.audioeditor.ui.R.attr.helperTextTextColor, com.huawei.hms.audioeditor.ui.R.attr.hintAnimationEnabled, com.huawei.hms.audioeditor.ui.R.attr.hintEnabled, com.huawei.hms.audioeditor.ui.R.attr.hintTextAppearance, com.huawei.hms.audioeditor.ui.R.attr.hintTextColor, com.huawei.hms.audioeditor.ui.R.attr.passwordToggleContentDescription, com.huawei.hms.audioeditor.ui.R.attr.passwordToggleDrawable, com.huawei.hms.audioeditor.ui.R.attr.passwordToggleEnabled, com.huawei.hms.audioeditor.ui.R.attr.passwordToggleTint, com.huawei.hms.audioeditor.ui.R.attr.passwordToggleTintMode, com.huawei.hms.audioeditor.ui.R.attr.placeholderText, com.huawei.hms.audioeditor.ui.R.attr.placeholderTextAppearance, com.huawei.hms.audioeditor.ui.R.attr.placeholderTextColor, com.huawei.hms.audioeditor.ui.R.attr.prefixText, com.huawei.hms.audioeditor.ui.R.attr.prefixTextAppearance, com.huawei.hms.audioeditor.ui.R.attr.prefixTextColor, com.huawei.hms.audioeditor.ui.R.attr.shapeAppearance, com.huawei.hms.audioeditor.ui.R.attr.shapeAppearanceOverlay, com.huawei.hms.audioeditor.ui.R.attr.startIconCheckable, com.huawei.hms.audioeditor.ui.R.attr.startIconContentDescription, com.huawei.hms.audioeditor.ui.R.attr.startIconDrawable, com.huawei.hms.audioeditor.ui.R.attr.startIconTint, com.huawei.hms.audioeditor.ui.R.attr.startIconTintMode, com.huawei.hms.audioeditor.ui.R.attr.suffixText, com.huawei.hms.audioeditor.ui.R.attr.suffixTextAppearance, com.huawei.hms.audioeditor.ui.R.attr.suffixTextColor};
   /**
    * Framework textAppearance at 0 is followed by the two enforcement flags at 1 and 2.
    */
   public static final int[] ThemeEnforcement = {android.R.attr.textAppearance, com.huawei.hms.audioeditor.ui.R.attr.enforceMaterialTheme, com.huawei.hms.audioeditor.ui.R.attr.enforceTextAppearance};


    /**
     * A second, distinct instance. With no instance state it behaves exactly like Instance, though
     * comparing the two with == gives false.
     */
    public static final MaterialStyleables AltInstance = new MaterialStyleables();

    /**
     * One Pool built at class initialization with the argument 2. It is static, so every user of
     * the class shares this same object.
     */
    public static final Pool Holder = new Pool(2);
    
    /**
     * Both arguments are checked before the list is built, so a null fails here with
     * NullPointerException instead of later inside the composite.
     */
    public static Disposable combine(Disposable first, Disposable second) {
        Objects.requireNonNull(first);
        Objects.requireNonNull(second);
        // Arrays.asList gives a fixed-size list that keeps the order first, then second, and this
        // list is what the composite receives.
        List<Disposable> list = Arrays.asList(first, second);
        return new CompositeDisposable(list);
    }

    /**
     * The iterator must really be a ValueIterator, because hasNext is called through a cast; any
     * other Iterator makes the first loop test throw ClassCastException. An empty iterator adds
     * nothing and returns false.
     */
    public static <T> boolean addAll(Collection<T> collection, Iterator<? extends T> iterator) {
        boolean changed = false;
        while (((ValueIterator)iterator).hasNext()) {
            // The non-short-circuit |= still adds every later element after one add has returned
            // true. Example: a set holding "a", fed "a" then "b", gets false then true, so the
            // method returns true and the set ends with both.
            changed |= collection.add(iterator.next());
        }
        // True when at least one add changed the collection. Duplicates rejected by a set do not
        // count.
        return changed;
    } 

    /**
     * The argument must be a Pending; anything else throws ClassCastException at the cast.
     */
    @Override
    public void accept(Object object) {
        Pending pending = (Pending) object;
        // The done flag makes a second accept of the same Pending do nothing, so the target runs
        // at most once per successful call.
        if (!pending.done) {
            pending.target.run(pending.item);
            // The flag is set only after run returns. If run throws, done stays false and a later
            // accept runs the item again.
            pending.done = true;
        }
    }

    /**
     * The cache size is returned boxed, so callers see an Integer rather than a primitive.
     */
    @Override
    public Object getCacheSize() {
        Config config = Settings.Instance;
        // The size is read fresh from the shared CacheManager.Instance on every call, so it
        // reflects the cache at that moment, and every instance of this class reports the same
        // number.
        return Integer.valueOf(CacheManager.Instance.getCache().size());
    }

    public static boolean checkArgs(String[] args) {
        return true;
    }
    
    /**
     * Framework id sits at 0 and the navigation attributes from the second R class follow, so
     * destination is read at 1 and popUpToInclusive at 8.
     */
    public static final int[] NavAction = new int[]{android.R.attr.id, com.huawei.hms.audioeditor.ui.R.attr.destination, com.huawei.hms.audioeditor.ui.R.attr.enterAnim, com.huawei.hms.audioeditor.ui.R.attr.exitAnim, com.huawei.hms.audioeditor.ui.R.attr.launchSingleTop, com.huawei.hms.audioeditor.ui.R.attr.popEnterAnim, com.huawei.hms.audioeditor.ui.R.attr.popExitAnim, com.huawei.hms.audioeditor.ui.R.attr.popUpTo, com.huawei.hms.audioeditor.ui.R.attr.popUpToInclusive};
    /**
     * Framework name and defaultValue take 0 and 1; argType and nullable follow at 2 and 3.
     */
    public static final int[] NavArgument = new int[]{android.R.attr.name, android.R.attr.defaultValue, com.huawei.hms.audioeditor.ui.R.attr.argType, com.huawei.hms.audioeditor.ui.R.attr.nullable};
    /**
     * Framework autoVerify at 0, then action, mimeType and uri at 1 to 3.
     */
    public static final int[] NavDeepLink = new int[]{android.R.attr.autoVerify, com.huawei.hms.audioeditor.ui.R.attr.action, com.huawei.hms.audioeditor.ui.R.attr.mimeType, com.huawei.hms.audioeditor.ui.R.attr.uri};
    public static final int[] NavGraphNavigator = new int[]{com.huawei.hms.audioeditor.ui.R.attr.startDestination};
    /**
     * Here the framework id is at index 1 after label, while in NavAction it is at index 0, so
     * each array needs its own index for the same attribute.
     */
    public static final int[] Navigator = new int[]{android.R.attr.label, android.R.attr.id};
}
