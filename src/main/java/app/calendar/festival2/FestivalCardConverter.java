/*
 * Turns a festival bean into a FestivalCard named after the festival, with one MarkCard for each
 * of the bean's cards holding its title, detail lines and tags. Each tag's title and value become
 * a remark entry, and a null tag list leaves the remarks empty.
 */
package app.calendar.festival2;

import com.lu.ashionweather.almanac.festival.bean.FestivalBean;
import com.lu.ashionweather.almanac.festival.entity.FestivalCard;
import com.lu.ashionweather.almanac.festival.entity.MarkCard;

import java.util.ArrayList;
import java.util.List;

import app.util.OrderedMap;

public class FestivalCardConverter {
    public static FestivalCard convert(FestivalBean festivalBean){
        FestivalCard festivalCard = new FestivalCard();
        festivalCard.headName = festivalBean.getName();
        festivalCard.content = new ArrayList<>();
        // getCards() must not be null, or the loop throws.
        for(FestivalBean.CardsBean cardBean : festivalBean.getCards()){
            MarkCard markCard = new MarkCard();
            markCard.remarks = new OrderedMap<>();
            markCard.content = new ArrayList<>();
            markCard.headName = cardBean.getTitle();
            // getDetail() must be non-null, since ArrayList.addAll throws on null.
            markCard.content.addAll(cardBean.getDetail());
            if(cardBean.getTags() != null){
                for(FestivalBean.CardsBean.TagsBean tagBean : cardBean.getTags()){
                    markCard.remarks.put(tagBean.getTitle(), tagBean.getValue());
                }
            }
            // content 声明为字符串列表，这里存放子卡片
            ((List) festivalCard.content).add(markCard);
        }
        return festivalCard;
    }
}
