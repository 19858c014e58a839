/*
 * Loads festival details by name from the calendar database, turns each into a FestivalCard, and
 * keeps two parallel lists that the view reads by index. loadFestivals must run first. It fills
 * festivalCards in reverse query order and rebuilds groupedCards, so entry i holds
 * festivalCards[i] followed by its MarkCard children. getCards and getCardText read groupedCards
 * by that same index. getCardText passes each card through appendCardText to build one readable
 * string.
 */
package com.lu.ashionweather.almanac.festival.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.lu.ashionweather.almanac.festival.bean.FestivalBean;
import com.lu.ashionweather.almanac.festival.entity.BaseCard;
import com.lu.ashionweather.almanac.festival.entity.FestivalCard;
import com.lu.ashionweather.almanac.festival.entity.MarkCard;
import com.lu.base.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.OrderedMap;
import app.calendar.festival2.FestivalCardConverter;
import app.calendar.festival2.TextFormatter;
import app.calendar.callback.FestivalListener;
import app.stat.JsonUtil;
import app.almanac.data.CalendarDatabase;

public class FestivalDetailPresenter extends BasePresenter<FestivalListener> {

    /**
     * Filled only by loadFestivals, in the reverse of the order the names were given; index i
     * matches groupedCards index i.
     */
    public List<FestivalCard> festivalCards = new ArrayList<>();
    /**
     * Each entry is toCardList of the festivalCards item at the same index; both lists are cleared
     * and rebuilt together.
     */
    public List<List<BaseCard>> groupedCards = new ArrayList<>();

    public FestivalDetailPresenter(FestivalListener listener, LifecycleOwner owner) {
        super(listener, owner);
    }

    /**
     * Flattens a FestivalCard into a list containing the card itself plus any MarkCard children.
     */
    public static List<BaseCard> toCardList(FestivalCard festival) {
        List<BaseCard> cards = new ArrayList<>();
        // A null festival yields an empty, mutable list rather than null, so callers can iterate
        // without checks.
        if (festival == null) return cards;
        cards.add(festival);
        if (festival.content != null) {
            // The parent is added first, so for a non-null festival index 0 is the FestivalCard
            // itself; getCardText relies on this for the festival name.
            cards.addAll(festival.content);
        }
        return cards;
    }

    /**
     * 单个卡片信息处理
     */
    public final void appendCardText(StringBuilder builder, BaseCard card) {
        if (card == null) {
            return;
        }
        String headName = null;
        OrderedMap<String, String> remarks = null;
        List<String> contents = null;
        // A FestivalCard contributes only its heading and remarks here; its MarkCard children
        // reach the builder as their own entries from toCardList.
        if (card instanceof FestivalCard) {
            FestivalCard festival = (FestivalCard) card;
            headName = festival.headName;
            remarks = festival.remarks;
        } else if (card instanceof MarkCard) {
            MarkCard child = (MarkCard) card;
            headName = child.headName;
            remarks = child.remarks;
            contents = child.content;
        }
        if (!TextUtils.isEmpty(headName)) {
            builder.append(headName).append("。");
        }
        if (remarks != null) {
            remarks.forEach(new OrderedMap.EntryVisitor<String, String>() {
                @Override
                public void accept(String key, String value) {
                    // Key and value are joined with no separator, e.g. key "A" and value "B" give
                    // "AB。". An empty key with a value writes just the value, and an entry with an
                    // empty value is dropped.
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        builder.append(key).append(value).append("。");
                    } else if (!TextUtils.isEmpty(value)) {
                        builder.append(value).append("。");
                    }
                }
            });
        }
        if (contents != null) {
            // Content strings are appended back to back with no separator; empty strings are
            // skipped.
            for (Object content : contents) {
                if (content instanceof String && !TextUtils.isEmpty((String) content)) {
                    builder.append((String) content);
                }
            }
        }
    }

    /**
     * Returns the festival card and its children at the given index.
     */
    public List<BaseCard> getCards(int index) {
        // Out-of-range indices, including any index before loadFestivals has run, return an
        // immutable empty list.
        if (index < 0 || index >= groupedCards.size()) {
            return Collections.emptyList();
        }
        return groupedCards.get(index);
    }

    /**
     * Returns the combined text of the cards at the given index,
     * formatted together with the festival name.
     */
    public String getCardText(int index) {
        // An out-of-range index returns an empty string without calling the formatter.
        if (index < 0 || index >= groupedCards.size()) return "";

        List<BaseCard> cards = groupedCards.get(index);
        StringBuilder builder = new StringBuilder();
        for (BaseCard card : cards) {
            appendCardText(builder, card);
        }
        // Trimming removes only leading and trailing whitespace; the 。 separators appended inside
        // stay.
        String result = builder.toString().trim();
        // Index 0 is the FestivalCard, so its heading is the festival name given to the formatter;
        // an empty group gives an empty name.
        String festivalName = cards.isEmpty() ? "" : cards.get(0).headName;
        return TextFormatter.formatSpecialText(festivalName, result);
    }

    /**
     * Loads festival details from the database by festival names, turning each into FestivalCard.
     *
     * @param context       Android context
     * @param festivalNames festival names to query
     * @param date          date assigned to each card
     */
    public void loadFestivals(Context context, List<String> festivalNames, String date) {
        List<FestivalCard> festivals = new ArrayList<>();
        // Names must be non-null because each is trimmed before the lookup.
        for (String name : festivalNames) {
            String json = CalendarDatabase.getInstance(context).getFestivalDetail(name.trim());
            // Names with no stored detail, or whose JSON does not parse into a bean, are skipped
            // silently, so festivals can be shorter than festivalNames.
            if (!TextUtils.isEmpty(json)) {
                FestivalBean bean = JsonUtil.fromJson(json, FestivalBean.class);
                if (bean != null) {
                    FestivalCard card = FestivalCardConverter.convert(bean);
                    // Every card loaded in this call gets the same date.
                    card.date = date;
                    festivals.add(card);
                }
            }
        }

        festivalCards.clear();
        // Copies in reverse: for names [A, B, C] that all resolve, festivalCards becomes [C, B,
        // A].
        for (int i = festivals.size() - 1; i >= 0; i--) {
            festivalCards.add(festivals.get(i));
        }

        groupedCards.clear();
        for (FestivalCard card : festivalCards) {
            groupedCards.add(toCardList(card));
        }

        // The lists are rebuilt before this check, so getCards and getCardText work even with no
        // view attached.
        if (view == null) return;
        // When nothing was found, the view gets onLoadStart instead of an empty onFestivalsLoaded.
        if (festivalCards.isEmpty()) {
            view.onLoadStart();
        } else {
            view.onFestivalsLoaded(festivalCards);
        }
    }
}
