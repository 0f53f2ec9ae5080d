/*
 * Builds an alphabetically sectioned list of nations for a RecyclerView, mixing letter header rows
 * and nation rows in one list. handleContact derives a sort key per nation, sorts the keys, and
 * walks them, emitting a header whenever a new first letter appears, followed by the nation. The
 * resulting resultList drives item count, view type and binding. getScrollPosition lets an index
 * jump to a letter's header, and tapping a nation row posts its dialing code through EventBus.
 */
package com.zalrozo.airbnk_guest.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.Cn2Spell;
import com.zalrozo.airbnk_guest.baseUtils.ContactComparator;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.NationListEntity;
import com.zalrozo.airbnk_guest.views.ZEventEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ZContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private List<NationListEntity> nationList;
    private List<NationListEntity> resultList;//存储最终的数据
    private List<String> mNationNameList;//存储排好序的姓名
    private List<String> characterList;//存储字母列表

    public ZContactAdapter(Context context, List<NationListEntity> nationLists) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        // The constructor copies the input, while setNationList below keeps the caller's list.
        // Either way, handleContact rebuilds every derived list.
        nationList = new ArrayList<>(nationLists);
        handleContact();
    }

    /**
     * Rebuilds the rows but does not call notifyDataSetChanged, so the caller must do that after
     * setting a new list.
     */
    public void setNationList(List<NationListEntity> nationLists) {
        nationList = nationLists;
        handleContact();
    }

    /**
     * Sort keys are pinyin when language 1 is active, otherwise the upper-cased English name. Keys
     * are also map keys; nations sharing a key are kept under it in input order, each listed once.
     */
    private void handleContact() {
        mNationNameList = new ArrayList<>();
        Map<String, List<NationListEntity>> map = new HashMap<String, List<NationListEntity>>();
        for (int i = 0; i < nationList.size(); i++) {
            String nation = "";
            // The language is read here, so switching language changes the sort only after the
            // list is rebuilt.
            if(Utils.getCurrentLanguage(mContext)==1){
                nation  = nationList.get(i).getNameCn();
                nation = Cn2Spell.getPinYin(nation);//中文转拼音
                if (!map.containsKey(nation)) {
                    map.put(nation, new ArrayList<NationListEntity>());
                }
                map.get(nation).add(nationList.get(i));
                mNationNameList.add(nation);
            }else{
                nation  = nationList.get(i).getNameEn();
                nation = nation.toUpperCase();//转为大写
                if (!map.containsKey(nation)) {
                    map.put(nation, new ArrayList<NationListEntity>());
                }
                map.get(nation).add(nationList.get(i));
                mNationNameList.add(nation);
            }

        }

        //按照abcd...排序
        Collections.sort(mNationNameList, new ContactComparator());
        resultList = new ArrayList<>();
        characterList = new ArrayList<>();
        for (int i = 0; i < mNationNameList.size(); i++) {
            String nation = mNationNameList.get(i);
            // Only the first character of each sorted key picks its section. For example, keys
            // CANADA and CHINA both fall under a single C header, emitted before CANADA.
            final String firstWord = ("" + nation.charAt(0)).toUpperCase(Locale.ENGLISH);
            if (!characterList.contains(firstWord)) {
                // A one-character string's hashCode equals its char code, so this compares the
                // letter with A through Z. Digits, punctuation and other letters all fall into one
                // shared # section.
                if (firstWord.hashCode() >= "A".hashCode() && firstWord.hashCode() <= "Z".hashCode()) {
                    characterList.add(firstWord);
                    resultList.add(new NationListEntity(firstWord, ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()));
                } else {
                    //其他的空白为#
                    if (!characterList.contains("#")) {
                        characterList.add("#");
                        resultList.add(new NationListEntity("#", ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()));
                    }
                }
            }
            // Removing from the key's bucket, rather than reading it, pairs each repeated key in
            // the sorted list with a distinct nation. As a result, the bucket lists are left
            // empty.
            resultList.add(new NationListEntity(map.get(nation).remove(0), ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal()));
        }
    }

    /**
     * Scans linearly for the header whose getNameCn equals the letter, the same field the header
     * holder displays. Returns -1 when the letter has no section, for example X when no key starts
     * with X.
     */
    public int getScrollPosition(String character) {
        if(characterList.contains(character)){
            for (int i = 0; i < resultList.size(); i++) {
                NationListEntity entity = resultList.get(i);
                if (entity.getNameCn().equals(character)) {
                    return i;
                }
            }
        }
        return -1;
    }

    //两种布局，头部悬停和联系人
    public enum ITEM_TYPE {
        ITEM_TYPE_CHARACTER,
        ITEM_TYPE_CONTACT
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // The type is the ITEM_TYPE ordinal that handleContact stored on each row and that
        // getItemViewType returns. Anything other than the header ordinal gets the nation layout.
        if (type == ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()) {
            return new CharacterHolder(mLayoutInflater.inflate(R.layout.l_item_character, viewGroup, false));
        }
        return new ContactHolder(mLayoutInflater.inflate(R.layout.l_item_contact, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        // Dispatches by holder class rather than by view type. Headers show their letter, and
        // nation rows delegate to bindData.
        if (vh instanceof CharacterHolder) {
            ((CharacterHolder) vh).mTextView.setText(resultList.get(i).getNameCn());
        } else if (vh instanceof ContactHolder) {
            ((ContactHolder) vh).bindData(resultList.get(i));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return resultList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        if (resultList == null) {
            return 0;
        }
        return resultList.size();
    }

    public class ContactHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mTextView;
        TextView tvNumber;
        NationListEntity itemData;

        ContactHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.contact_name);
            tvNumber = (TextView) view.findViewById(R.id.tv_nation_code);
            view.setOnClickListener(this);
        }

        public void bindData(NationListEntity itemData) {
            if (itemData != null) {
                this.itemData = itemData;
                // Name language is checked at bind time, so visible rows follow the current
                // language even though the sort order was fixed when the list was built.
                if(Utils.getCurrentLanguage(mContext)==1){
                    mTextView.setText(BaseApiEntity.getNetParaString(this.itemData.getNameCn()));
                }else{
                    mTextView.setText(BaseApiEntity.getNetParaString(this.itemData.getNameEn()));
                }
                // The dialing code is shown with a leading +, and that displayed text is what
                // onClick later posts.
                tvNumber.setText("+"+this.itemData.getNationCode());
            }
        }

        @Override
        public void onClick(View v) {
            if (v.equals(itemView)) {
                // Only nations with a non-empty English name post an event. The event carries id
                // 10013 and the displayed +-prefixed code.
                if(!TextUtils.isEmpty(itemData.getNameEn())){
                    ZEventEntity zEventEntity = new ZEventEntity(10013);
                    zEventEntity.setData(tvNumber.getText().toString());
                    EventBus.getDefault().post(zEventEntity);
                }
            }
        }
    }

    public class CharacterHolder extends RecyclerView.ViewHolder {

        TextView mTextView;

        CharacterHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.character);
        }
    }

}
