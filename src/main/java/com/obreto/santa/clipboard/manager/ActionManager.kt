/*
 * Keeps one shared instance of each clip action, keyed by its class's simple name, plus a separate
 * list of actions that count as free. getSelectedActions turns the JSON stored through
 * SettingManager back into actions from the map, or into a fixed default set when nothing is
 * stored. setSelectedActions writes that JSON as class simple names. getActions builds the
 * settings list of COMM actions and flags those that appear in the selection. Actions from
 * different lists are matched by getNameId, not by object identity, because the defaults and the
 * free entries are separate instances.
 */
package com.obreto.santa.clipboard.manager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obreto.santa.clipboard.data.local.SettingManager
import com.obreto.santa.clipboard.data.model.ActionType
import com.obreto.santa.clipboard.data.model.AmazonAction
import com.obreto.santa.clipboard.data.model.BaiduAction
import com.obreto.santa.clipboard.data.model.BaseClipAction
import com.obreto.santa.clipboard.data.model.BingAction
import com.obreto.santa.clipboard.data.model.CollectAction
import com.obreto.santa.clipboard.data.model.DeleteAction
import com.obreto.santa.clipboard.data.model.EditAction
import com.obreto.santa.clipboard.data.model.EventAction
import com.obreto.santa.clipboard.data.model.GoogleAction
import com.obreto.santa.clipboard.data.model.MailAction
import com.obreto.santa.clipboard.data.model.MapAction
import com.obreto.santa.clipboard.data.model.MessageAction
import com.obreto.santa.clipboard.data.model.PicBaiduAction
import com.obreto.santa.clipboard.data.model.PicBingAction
import com.obreto.santa.clipboard.data.model.PicGoogleAction
import com.obreto.santa.clipboard.data.model.PinterestAction
import com.obreto.santa.clipboard.data.model.QuoraAction
import com.obreto.santa.clipboard.data.model.SetAction
import com.obreto.santa.clipboard.data.model.ShareAlloAction
import com.obreto.santa.clipboard.data.model.ShareEverNoteAction
import com.obreto.santa.clipboard.data.model.ShareFacebookAction
import com.obreto.santa.clipboard.data.model.ShareGooglePlusAction
import com.obreto.santa.clipboard.data.model.ShareLineAction
import com.obreto.santa.clipboard.data.model.ShareMessengerAction
import com.obreto.santa.clipboard.data.model.ShareOneNoteAction
import com.obreto.santa.clipboard.data.model.ShareTelegramAction
import com.obreto.santa.clipboard.data.model.ShareTickAction
import com.obreto.santa.clipboard.data.model.ShareTwitterAction
import com.obreto.santa.clipboard.data.model.ShareWechatAction
import com.obreto.santa.clipboard.data.model.ShareWunderAction
import com.obreto.santa.clipboard.data.model.SpeakAction
import com.obreto.santa.clipboard.data.model.TaobaoAction
import com.obreto.santa.clipboard.data.model.TranslateAction
import com.obreto.santa.clipboard.data.model.WikiAction
import com.obreto.santa.clipboard.data.model.YoukuAction
import com.obreto.santa.clipboard.data.model.YoutubeAction

object ActionManager {
    /**
     * The keys are the same strings that setSelectedActions saves, so renaming an action class
     * leaves its saved entry unmatched, and getSelectedActions then drops it.
     */
    private val actionMap: MutableMap<String, BaseClipAction> = mutableMapOf()
    /**
     * A list of separate instances, not entries of actionMap; isFree compares by getNameId, so
     * identity does not matter.
     */
    private val actionFreeMap: MutableList<BaseClipAction> = mutableListOf()

    /**
     * mutableMapOf keeps insertion order, so the order of these registrations is the order in
     * which getActions lists the actions.
     */
    init {
        actionMap[CollectAction::class.java.simpleName] = CollectAction()
        actionMap[EditAction::class.java.simpleName] = EditAction()
        actionMap[DeleteAction::class.java.simpleName] = DeleteAction()
        actionMap[GoogleAction::class.java.simpleName] = GoogleAction()
        actionMap[BingAction::class.java.simpleName] = BingAction()
        actionMap[BaiduAction::class.java.simpleName] = BaiduAction()
        actionMap[PicGoogleAction::class.java.simpleName] = PicGoogleAction()
        actionMap[PicBingAction::class.java.simpleName] = PicBingAction()
        actionMap[PicBaiduAction::class.java.simpleName] = PicBaiduAction()
        actionMap[MapAction::class.java.simpleName] = MapAction()
        actionMap[TranslateAction::class.java.simpleName] = TranslateAction()
        actionMap[EventAction::class.java.simpleName] = EventAction()
        actionMap[MessageAction::class.java.simpleName] = MessageAction()
        actionMap[MailAction::class.java.simpleName] = MailAction()
        actionMap[WikiAction::class.java.simpleName] = WikiAction()
        actionMap[TaobaoAction::class.java.simpleName] = TaobaoAction()
        actionMap[AmazonAction::class.java.simpleName] = AmazonAction()
        actionMap[YoutubeAction::class.java.simpleName] = YoutubeAction()
        actionMap[YoukuAction::class.java.simpleName] = YoukuAction()

        actionMap[QuoraAction::class.java.simpleName] = QuoraAction()
        actionMap[PinterestAction::class.java.simpleName] = PinterestAction()

        actionMap[ShareGooglePlusAction::class.java.simpleName] = ShareGooglePlusAction()
        actionMap[ShareTwitterAction::class.java.simpleName] = ShareTwitterAction()
        actionMap[ShareFacebookAction::class.java.simpleName] = ShareFacebookAction()
        actionMap[ShareMessengerAction::class.java.simpleName] = ShareMessengerAction()
        actionMap[ShareLineAction::class.java.simpleName] = ShareLineAction()
        actionMap[ShareTelegramAction::class.java.simpleName] = ShareTelegramAction()
        actionMap[ShareWechatAction::class.java.simpleName] = ShareWechatAction()
        actionMap[ShareOneNoteAction::class.java.simpleName] = ShareOneNoteAction()
        actionMap[ShareEverNoteAction::class.java.simpleName] = ShareEverNoteAction()
        actionMap[ShareWunderAction::class.java.simpleName] = ShareWunderAction()
        actionMap[ShareTickAction::class.java.simpleName] = ShareTickAction()
        actionMap[ShareAlloAction::class.java.simpleName] = ShareAlloAction()
        actionMap[SpeakAction::class.java.simpleName] = SpeakAction()

        // The same eleven action types as the default selection in getSelectedActions, in a
        // different order.
        actionFreeMap.add(GoogleAction())
        actionFreeMap.add(BingAction())
        actionFreeMap.add(PicGoogleAction())
        actionFreeMap.add(PicBingAction())
        actionFreeMap.add(MapAction())
        actionFreeMap.add(TranslateAction())
        actionFreeMap.add(EventAction())
        actionFreeMap.add(MailAction())
        actionFreeMap.add(WikiAction())
        actionFreeMap.add(YoutubeAction())
        actionFreeMap.add(ShareAlloAction())
    }

    /**
     * Each COMM action starts unselected and is flagged when any selected action has an equal
     * getNameId; non-COMM entries are left out.
     */
    fun getActions() : List<SetAction>{
        val actions = mutableListOf<SetAction>()
        for(entry in actionMap){
            if(entry.value.type == ActionType.COMM) {
                val setAction = SetAction(entry.value, false)
                actions.add(setAction)
            }
        }
        // Nested scan over actions and selection; with an empty stored selection the defaults
        // apply, so those actions still show as selected.
        val ses = getSelectedActions()
        for(action in actions){
            for(se in ses){
                // Matching by id lets a fresh default instance such as GoogleAction() mark the
                // map's own entry when both report the same getNameId.
                if(action.action.getNameId() == se.getNameId()){
                    action.isSelected = true
                }
            }
        }
        return actions
    }

    /**
     * Returns the selection in stored order, with shared instances from actionMap when a setting
     * exists and new instances otherwise.
     */
    fun getSelectedActions() : List<BaseClipAction>{
        val actions = mutableListOf<BaseClipAction>()
        val se = SettingManager.instance.getSelectedActions()
        // An empty string means nothing was ever saved; saving an empty list stores "[]", which
        // parses to no actions rather than falling back to the defaults.
        if("" != se){
            // The TypeToken carries the List<String> element type to Gson at runtime, which a
            // plain class literal cannot because of generic erasure.
            val listType = object : TypeToken<List<String>>() {}.type
            val list: List<String> = Gson().fromJson(se, listType)
            for(l in list){
                // Names with no entry in actionMap are skipped without error.
                val action = actionMap[l]
                if(action != null) {
                    actions.add(action)
                }
            }
        } else {
            actions.add(GoogleAction())
            actions.add(BingAction())
            actions.add(MapAction())
            actions.add(TranslateAction())
            actions.add(PicGoogleAction())
            actions.add(PicBingAction())
            actions.add(EventAction())
            actions.add(MailAction())
            actions.add(WikiAction())
            actions.add(YoutubeAction())
            actions.add(ShareAlloAction())
        }
        return actions
    }

    /**
     * Saves the class simple names in the given order, e.g. [GoogleAction(), MailAction()] becomes
     * ["GoogleAction","MailAction"], which are the same strings used as keys in actionMap, so
     * getSelectedActions can read them back.
     */
    fun setSelectedActions(actions: List<BaseClipAction>) {
        val list = mutableListOf<String>()
        for(action in actions){
            list.add(action.javaClass.simpleName)
        }
        SettingManager.instance.setSelectedActions(Gson().toJson(list))
    }

    /**
     * Linear scan by getNameId; an action such as AmazonAction, which is not in the free list,
     * returns false unless it shares an id with one of the free entries.
     */
    fun isFree(clipAction: BaseClipAction): Boolean {
        for (actionFree in actionFreeMap) {
            if (clipAction.getNameId() == actionFree.getNameId()) {
                return true
            }
        }
        return false;
    }

}
