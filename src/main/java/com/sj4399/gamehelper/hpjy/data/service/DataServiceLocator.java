/*
 * Gives the rest of the app one place to get a shared instance of each remote data interface:
 * config, comments, tasks, messages, games, videos, funds, favourites, forum access and more.
 * Every getter works the same way. It checks a private static field, builds the matching concrete
 * class on the first call and stores it. On this and every later call it returns the stored
 * object. The fields are the only state, and each one is written by exactly one getter. No call
 * order is required, and nothing in the class clears a field once it is set.
 */
package com.sj4399.gamehelper.hpjy.data.service;

import com.sj4399.gamehelper.hpjy.data.api.userbanpost.UserBanPostApi;
import com.sj4399.gamehelper.hpjy.data.api.userbanpost.UserBanPostApiImpl;
import com.sj4399.gamehelper.hpjy.data.remote.service.basic.BasicApi;
import com.sj4399.gamehelper.hpjy.data.remote.service.basic.BasicApiImpl;
import com.sj4399.gamehelper.hpjy.data.remote.service.coinbill.CoinInfoApi;
import com.sj4399.gamehelper.hpjy.data.remote.service.coinbill.CoinInfoRepository;
import com.sj4399.gamehelper.hpjy.data.remote.service.comment.CommentDataSource;
import com.sj4399.gamehelper.hpjy.data.remote.service.comment.CommentRepository;
import com.sj4399.gamehelper.hpjy.data.remote.task.CompleteTaskApi;
import com.sj4399.gamehelper.hpjy.data.remote.task.CompleteTaskApiImpl;
import com.sj4399.gamehelper.hpjy.data.remote.service.config.ConfigApi;
import com.sj4399.gamehelper.hpjy.data.remote.service.config.ConfigRepository;
import com.sj4399.gamehelper.hpjy.data.remote.contact.ContactApi;
import com.sj4399.gamehelper.hpjy.data.remote.contact.ContactApiImpl;
import com.sj4399.gamehelper.hpjy.data.remote.service.detail.DetailApi;
import com.sj4399.gamehelper.hpjy.data.remote.service.detail.DetailApiImpl;
import com.sj4399.gamehelper.hpjy.data.remote.dynamic.DynamicApi;
import com.sj4399.gamehelper.hpjy.data.remote.dynamic.DynamicApiImpl;
import com.sj4399.gamehelper.hpjy.data.remote.message.fans.FansApi;
import com.sj4399.gamehelper.hpjy.data.remote.message.fans.FansApiImpl;
import com.sj4399.gamehelper.hpjy.data.remote.service.personal.PersonalRepository;
import com.sj4399.gamehelper.hpjy.data.remote.service.personal.PersonalSource;
import com.sj4399.gamehelper.hpjy.data.remote.service.record.ExchangeRecordRepository;
import com.sj4399.gamehelper.hpjy.data.remote.service.record.ExchangeRecordSource;
import com.sj4399.gamehelper.hpjy.data.remote.service.extra.ExtraApi;
import com.sj4399.gamehelper.hpjy.data.remote.service.extra.ExtraApiImpl;
import com.sj4399.gamehelper.hpjy.data.api.fans.NewFansApi;
import com.sj4399.gamehelper.hpjy.data.api.fans.NewFansApiImpl;
import com.sj4399.gamehelper.hpjy.data.remote.service.setting.ActionRepository;
import com.sj4399.gamehelper.hpjy.data.remote.service.setting.ActionSource;
import com.sj4399.gamehelper.hpjy.data.remote.service.setting.FeedbackRepository;
import com.sj4399.gamehelper.hpjy.data.remote.service.setting.FeedbackSource;
import com.sj4399.gamehelper.hpjy.data.remote.service.game.GameApi;
import com.sj4399.gamehelper.hpjy.data.remote.service.game.GameApiImpl;
import com.sj4399.gamehelper.hpjy.data.remote.service.game.GameDataApi;
import com.sj4399.gamehelper.hpjy.data.remote.service.game.GameDataApiImpl;
import com.sj4399.gamehelper.hpjy.data.remote.service.game.GameListApi;
import com.sj4399.gamehelper.hpjy.data.remote.service.game.GameListApiImpl;
import com.sj4399.gamehelper.hpjy.data.remote.service.game.GameRecordApi;
import com.sj4399.gamehelper.hpjy.data.remote.service.game.GameRecordApiImpl;
import com.sj4399.gamehelper.hpjy.data.remote.service.general.GeneralApi;
import com.sj4399.gamehelper.hpjy.data.remote.service.general.GeneralApiImpl;
import com.sj4399.gamehelper.hpjy.data.remote.service.heroDetail.HeroDetailApi;
import com.sj4399.gamehelper.hpjy.data.remote.service.heroDetail.HeroDetailRepository;
import com.sj4399.gamehelper.hpjy.data.remote.service.honorGame.HonorGameApi;
import com.sj4399.gamehelper.hpjy.data.remote.service.honorGame.HonorGameRepository;
import com.sj4399.gamehelper.hpjy.data.remote.service.item.ItemByIdApi;
import com.sj4399.gamehelper.hpjy.data.remote.service.item.ItemByIdRepository;
import com.sj4399.gamehelper.hpjy.data.remote.service.message.FollowApi;
import com.sj4399.gamehelper.hpjy.data.remote.service.message.FollowRepository;
import com.sj4399.gamehelper.hpjy.data.remote.service.message.MessageTipApi;
import com.sj4399.gamehelper.hpjy.data.remote.service.message.MessageTipRepository;
import com.sj4399.gamehelper.hpjy.data.remote.service.message.comments.DynamicCommentsApi;
import com.sj4399.gamehelper.hpjy.data.remote.service.message.comments.DynamicCommentsRepository;
import com.sj4399.gamehelper.hpjy.data.remote.service.message.fans.NewFansRepository;
import com.sj4399.gamehelper.hpjy.data.remote.service.message.items.ItemsApi;
import com.sj4399.gamehelper.hpjy.data.remote.service.message.items.ItemsApiImpl;
import com.sj4399.gamehelper.hpjy.data.api.message.leavemessage.LeaveMessageApi;
import com.sj4399.gamehelper.hpjy.data.api.message.leavemessage.LeaveMessageApiImpl;
import com.sj4399.gamehelper.hpjy.data.api.message.mentions.MentionsApi;
import com.sj4399.gamehelper.hpjy.data.api.message.mentions.MentionsApiImpl;
import com.sj4399.gamehelper.hpjy.data.api.message.reply.ReplyApi;
import com.sj4399.gamehelper.hpjy.data.api.message.reply.ReplyApiImpl;
import com.sj4399.gamehelper.hpjy.data.api.message.system.SystemMessageApi;
import com.sj4399.gamehelper.hpjy.data.api.message.system.SystemMessageApiImpl;
import com.sj4399.gamehelper.hpjy.data.api.myfollow.MyFollowApi;
import com.sj4399.gamehelper.hpjy.data.api.myfollow.MyFollowApiImpl;
import com.sj4399.gamehelper.hpjy.data.api.news.NewsApi;
import com.sj4399.gamehelper.hpjy.data.api.news.NewsApiImpl;
import com.sj4399.gamehelper.hpjy.data.remote.dynamic.praise.PraiseApi;
import com.sj4399.gamehelper.hpjy.data.remote.dynamic.praise.PraiseApiImpl;
import com.sj4399.gamehelper.hpjy.data.api.myskinprize.MySkinPrizeApi;
import com.sj4399.gamehelper.hpjy.data.api.myskinprize.MySkinPrizeApiImpl;
import com.sj4399.gamehelper.hpjy.data.remote.service.personal.MyFollowRepository;
import com.sj4399.gamehelper.hpjy.data.remote.service.personal.MyFollowSource;
import com.sj4399.gamehelper.hpjy.data.remote.service.visitor.VisitorApi;
import com.sj4399.gamehelper.hpjy.data.remote.service.visitor.VisitorRepository;
import com.sj4399.gamehelper.hpjy.data.remote.service.search.SearchAppRepository;
import com.sj4399.gamehelper.hpjy.data.remote.service.search.SearchAppSource;
import com.sj4399.gamehelper.hpjy.data.remote.service.search.SearchTopicRepository;
import com.sj4399.gamehelper.hpjy.data.remote.service.search.SearchTopicSource;
import com.sj4399.gamehelper.hpjy.data.remote.service.share.ShareRepository;
import com.sj4399.gamehelper.hpjy.data.remote.service.share.ShareSource;
import com.sj4399.gamehelper.hpjy.data.remote.service.sign.SignRepository;
import com.sj4399.gamehelper.hpjy.data.remote.service.sign.SignSource;
import com.sj4399.gamehelper.hpjy.data.skin.SkinApi;
import com.sj4399.gamehelper.hpjy.data.skin.SkinApiImpl;
import com.sj4399.gamehelper.hpjy.data.splash.SplashApi;
import com.sj4399.gamehelper.hpjy.data.splash.SplashApiImpl;
import com.sj4399.gamehelper.hpjy.data.api.task.TaskApi;
import com.sj4399.gamehelper.hpjy.data.api.task.TaskApiImpl;
import com.sj4399.gamehelper.hpjy.data.api.tasktip.TaskTipApi;
import com.sj4399.gamehelper.hpjy.data.api.tasktip.TaskTipApiImpl;
import com.sj4399.gamehelper.hpjy.data.api.topic.TopicApi;
import com.sj4399.gamehelper.hpjy.data.api.topic.TopicApiImpl;
import com.sj4399.gamehelper.hpjy.data.api.update.UpdateApi;
import com.sj4399.gamehelper.hpjy.data.api.update.UpdateApiImpl;
import com.sj4399.gamehelper.hpjy.data.remote.service.videocategory.VideoCategoryApi;
import com.sj4399.gamehelper.hpjy.data.remote.service.videocategory.VideoCategoryRepository;
import com.sj4399.gamehelper.hpjy.data.remote.service.videogroup.VideoGroupIndexApi;
import com.sj4399.gamehelper.hpjy.data.remote.service.videogroup.VideoGroupIndexApiImpl;
import com.sj4399.gamehelper.hpjy.data.remote.service.welfare.WelfareApi;
import com.sj4399.gamehelper.hpjy.data.remote.service.welfare.WelfareRepository;
import com.sj4399.gamehelper.hpjy.data.remote.service.favorite.FavoriteRepository;
import com.sj4399.gamehelper.hpjy.data.remote.service.favorite.FavoriteSource;
import com.sj4399.gamehelper.hpjy.data.remote.service.forum.ForumApi;
import com.sj4399.gamehelper.hpjy.data.remote.service.forum.ForumRepository;
import com.sj4399.gamehelper.hpjy.data.remote.service.fund.FundRepository;
import com.sj4399.gamehelper.hpjy.data.remote.service.fund.FundSource;

/**
 * Callers see only interface types, and the concrete class for each interface is chosen here, so
 * swapping an implementation means editing only its getter. Some interfaces are backed by a
 * Repository class and others by an Impl class, and the getters treat both the same way.
 */
public final class DataServiceLocator {
    /**
     * A null field means that instance has not been built yet. The explicit null matches the
     * default for static fields, and every getter relies on that null check to decide whether to
     * construct.
     */
    private static ConfigApi configApi = null;

    private static CompleteTaskApi completeTaskApi = null;

    private static TaskApi taskApi = null;

    private static SignSource signSource = null;

    private static HonorGameApi honorGameApi = null;

    private static VideoGroupIndexApi videoGroupIndexApi = null;

    private static VideoCategoryApi videoCategoryApi = null;

    private static CommentDataSource commentDataSource = null;

    private static GameRecordApi gameRecordApi = null;

    private static GameDataApi gameDataApi = null;

    private static GameApi gameApi = null;

    private static NewsApi newsApi = null;

    private static GameListApi gameListApi = null;

    private static UpdateApi updateApi = null;

    private static MySkinPrizeApi mySkinPrizeApi = null;

    private static WelfareApi welfareApi = null;

    private static FeedbackSource feedbackSource = null;

    private static SplashApi splashApi = null;

    private static BasicApi basicApi = null;

    private static SearchTopicSource searchTopicSource = null;

    private static SearchAppSource searchAppSource = null;

    private static SkinApi skinApi = null;

    private static GeneralApi generalApi = null;

    private static HeroDetailApi heroDetailApi = null;

    private static DetailApi detailApi = null;

    private static ItemByIdApi itemByIdApi = null;

    private static DynamicApi dynamicApi = null;

    private static TaskTipApi taskTipApi = null;

    private static ShareSource shareSource = null;

    private static ExchangeRecordSource exchangeRecordSource = null;

    private static CoinInfoApi coinInfoApi = null;

    private static LeaveMessageApi leaveMessageApi = null;

    private static ActionSource actionSource = null;

    private static MyFollowSource myFollowSource = null;

    private static ExtraApi extraApi = null;

    private static FansApi fansApi = null;

    private static UserBanPostApi userBanPostApi = null;

    private static ItemsApi itemsApi = null;

    private static PraiseApi praiseApi = null;

    /**
     * This holds the NewFansApi from the data.api.fans package; the other type with the same
     * simple name is kept in a separate field further down.
     */
    private static NewFansApi newFansApi = null;

    private static MyFollowApi myFollowApi = null;

    private static VisitorApi visitorApi = null;

    private static PersonalSource personalSource = null;

    private static SystemMessageApi systemMessageApi = null;

    private static MentionsApi mentionsApi = null;

    private static DynamicCommentsApi dynamicCommentsApi = null;

    private static FollowApi followApi = null;

    /**
     * Written with its full package name because NewFansApi is already imported from
     * data.api.fans. Java allows only one single-type import per simple name, so this second type
     * from the remote message.fans package has to be qualified here and in its getter.
     */
    private static com.sj4399.gamehelper.hpjy.data.remote.service.message.fans.NewFansApi newFansMessageApi = null;

    private static ReplyApi replyApi = null;

    private static MessageTipApi messageTipApi = null;

    private static ContactApi contactApi = null;

    private static TopicApi topicApi = null;

    private static FundSource fundSource = null;

    private static FavoriteSource favoriteSource = null;

    private static ForumApi forumApi = null;

    /**
     * Example of the shared pattern: the first call finds actionSource null, creates an
     * ActionRepository, stores it and returns it. A second call finds the field set and returns
     * that same object, so both callers hold identical references and no second repository is
     * built.
     */
    public static ActionSource getActionSource() {
        if (actionSource == null) {
            // Storing before returning is what lets later calls reuse the object. If the
            // constructor throws, the assignment never happens, the field stays null, and the next
            // call tries to build again.
            actionSource = new ActionRepository();
        }
        return actionSource;
    }

    /**
     * Built from MyFollowApiImpl on first use. It is separate from getMyFollowSource, which is
     * backed by MyFollowRepository and has its own field, so the two never share an instance.
     */
    public static MyFollowApi getMyFollowApi() {
        if (myFollowApi == null) {
            myFollowApi = new MyFollowApiImpl();
        }
        return myFollowApi;
    }

    /**
     * FansApiImpl comes from the remote message.fans package. getNewFansApi and
     * getNewFansMessageApi are separate getters with their own fields and types.
     */
    public static FansApi getFansApi() {
        if (fansApi == null) {
            fansApi = new FansApiImpl();
        }
        return fansApi;
    }

    /**
     * ExchangeRecordRepository is built only when a caller first asks for it, so its construction
     * cost is not paid when the class loads.
     */
    public static ExchangeRecordSource getExchangeRecordSource() {
        if (exchangeRecordSource == null) {
            exchangeRecordSource = new ExchangeRecordRepository();
        }
        return exchangeRecordSource;
    }

    /**
     * FeedbackRepository is built once and every caller gets that instance, so anything it holds
     * between calls is shared by all of them.
     */
    public static FeedbackSource getFeedbackSource() {
        if (feedbackSource == null) {
            feedbackSource = new FeedbackRepository();
        }
        return feedbackSource;
    }

    /**
     * Once created, the MySkinPrizeApiImpl stays for as long as this class stays loaded, since no
     * method here resets the field.
     */
    public static MySkinPrizeApi getMySkinPrizeApi() {
        if (mySkinPrizeApi == null) {
            mySkinPrizeApi = new MySkinPrizeApiImpl();
        }
        return mySkinPrizeApi;
    }

    /**
     * FollowApi comes from the remote message package and is implemented by FollowRepository. It
     * is a different type from MyFollowApi and MyFollowSource.
     */
    public static FollowApi getFollowApi() {
        if (followApi == null) {
            followApi = new FollowRepository();
        }
        return followApi;
    }

    /**
     * ItemByIdRepository is built on the first request, and the stored one is returned afterwards.
     */
    public static ItemByIdApi getItemByIdApi() {
        if (itemByIdApi == null) {
            itemByIdApi = new ItemByIdRepository();
        }
        return itemByIdApi;
    }

    /**
     * UpdateApiImpl is created lazily like the rest, so repeated calls return the identical
     * object.
     */
    public static UpdateApi getUpdateApi() {
        if (updateApi == null) {
            updateApi = new UpdateApiImpl();
        }
        return updateApi;
    }

    /**
     * CommentDataSource is separate from DynamicCommentsApi further down. Each has its own field
     * and backing repository, so changing one getter does not affect the other.
     */
    public static CommentDataSource getCommentDataSource() {
        if (commentDataSource == null) {
            commentDataSource = new CommentRepository();
        }
        return commentDataSource;
    }

    /**
     * TopicApiImpl is unrelated to getSearchTopicSource, which hands out a SearchTopicRepository
     * instead.
     */
    public static TopicApi getTopicApi() {
        if (topicApi == null) {
            topicApi = new TopicApiImpl();
        }
        return topicApi;
    }

    /**
     * Together with getSearchTopicSource, this gives the two search sources the class hands out,
     * each built on first use.
     */
    public static SearchAppSource getSearchAppSource() {
        if (searchAppSource == null) {
            searchAppSource = new SearchAppRepository();
        }
        return searchAppSource;
    }

    /**
     * MessageTipRepository backs the message tip interface; the first call builds it and later
     * calls reuse it.
     */
    public static MessageTipApi getMessageTipApi() {
        if (messageTipApi == null) {
            messageTipApi = new MessageTipRepository();
        }
        return messageTipApi;
    }

    /**
     * PraiseApiImpl comes from the dynamic.praise package, a sub-package of the one DynamicApiImpl
     * lives in, but it has its own field and lifetime.
     */
    public static PraiseApi getPraiseApi() {
        if (praiseApi == null) {
            praiseApi = new PraiseApiImpl();
        }
        return praiseApi;
    }

    /**
     * ItemsApiImpl lives in the remote message.items package and is a different type from
     * ItemByIdApi above.
     */
    public static ItemsApi getItemsApi() {
        if (itemsApi == null) {
            itemsApi = new ItemsApiImpl();
        }
        return itemsApi;
    }

    /**
     * Like every getter here, this one takes no arguments, so the single BasicApiImpl cannot be
     * configured per caller.
     */
    public static BasicApi getBasicApi() {
        if (basicApi == null) {
            basicApi = new BasicApiImpl();
        }
        return basicApi;
    }

    /**
     * DetailApiImpl backs DetailApi. HeroDetailApi is a separate interface with its own getter and
     * field.
     */
    public static DetailApi getDetailApi() {
        if (detailApi == null) {
            detailApi = new DetailApiImpl();
        }
        return detailApi;
    }

    public static SignSource getSignSource() {
        if (signSource == null) {
            signSource = new SignRepository();
        }
        return signSource;
    }

    /**
     * CoinInfoApi is backed by CoinInfoRepository from the coinbill package.
     */
    public static CoinInfoApi getCoinInfoApi() {
        if (coinInfoApi == null) {
            coinInfoApi = new CoinInfoRepository();
        }
        return coinInfoApi;
    }

    /**
     * PersonalRepository comes from the same personal package as MyFollowRepository but is stored
     * in its own field.
     */
    public static PersonalSource getPersonalSource() {
        if (personalSource == null) {
            personalSource = new PersonalRepository();
        }
        return personalSource;
    }

    /**
     * UserBanPostApiImpl is the only class used from the data.api.userbanpost package, and it
     * follows the same build-once rule.
     */
    public static UserBanPostApi getUserBanPostApi() {
        if (userBanPostApi == null) {
            userBanPostApi = new UserBanPostApiImpl();
        }
        return userBanPostApi;
    }

    /**
     * DynamicCommentsRepository is created lazily and is distinct from the CommentDataSource
     * instance.
     */
    public static DynamicCommentsApi getDynamicCommentsApi() {
        if (dynamicCommentsApi == null) {
            dynamicCommentsApi = new DynamicCommentsRepository();
        }
        return dynamicCommentsApi;
    }

    public static DynamicApi getDynamicApi() {
        if (dynamicApi == null) {
            dynamicApi = new DynamicApiImpl();
        }
        return dynamicApi;
    }

    public static MentionsApi getMentionsApi() {
        if (mentionsApi == null) {
            mentionsApi = new MentionsApiImpl();
        }
        return mentionsApi;
    }

    /**
     * This is one of four getters for the game package, alongside GameApi, GameListApi and
     * GameRecordApi, each with its own field and Impl class.
     */
    public static GameDataApi getGameDataApi() {
        if (gameDataApi == null) {
            gameDataApi = new GameDataApiImpl();
        }
        return gameDataApi;
    }

    public static WelfareApi getWelfareApi() {
        if (welfareApi == null) {
            welfareApi = new WelfareRepository();
        }
        return welfareApi;
    }

    /**
     * Whichever caller asks first triggers construction of ConfigRepository, so no separate setup
     * call is needed before use.
     */
    public static ConfigApi getConfigApi() {
        if (configApi == null) {
            configApi = new ConfigRepository();
        }
        return configApi;
    }

    public static HeroDetailApi getHeroDetailApi() {
        if (heroDetailApi == null) {
            heroDetailApi = new HeroDetailRepository();
        }
        return heroDetailApi;
    }

    public static SystemMessageApi getSystemMessageApi() {
        if (systemMessageApi == null) {
            systemMessageApi = new SystemMessageApiImpl();
        }
        return systemMessageApi;
    }

    /**
     * HonorGameRepository comes from its own honorGame package, separate from the four
     * game-package getters.
     */
    public static HonorGameApi getHonorGameApi() {
        if (honorGameApi == null) {
            honorGameApi = new HonorGameRepository();
        }
        return honorGameApi;
    }

    /**
     * MyFollowRepository implements MyFollowSource. This is a second follow getter beside
     * getMyFollowApi, with an unrelated instance.
     */
    public static MyFollowSource getMyFollowSource() {
        if (myFollowSource == null) {
            myFollowSource = new MyFollowRepository();
        }
        return myFollowSource;
    }

    public static NewsApi getNewsApi() {
        if (newsApi == null) {
            newsApi = new NewsApiImpl();
        }
        return newsApi;
    }

    /**
     * Returns the NewFansApi imported from data.api.fans, built as NewFansApiImpl. For the other
     * NewFansApi type, use getNewFansMessageApi.
     */
    public static NewFansApi getNewFansApi() {
        if (newFansApi == null) {
            newFansApi = new NewFansApiImpl();
        }
        return newFansApi;
    }

    public static ExtraApi getExtraApi() {
        if (extraApi == null) {
            extraApi = new ExtraApiImpl();
        }
        return extraApi;
    }

    public static GeneralApi getGeneralApi() {
        if (generalApi == null) {
            generalApi = new GeneralApiImpl();
        }
        return generalApi;
    }

    /**
     * SkinApiImpl comes from the data.skin package and is separate from the MySkinPrizeApi
     * instance.
     */
    public static SkinApi getSkinApi() {
        if (skinApi == null) {
            skinApi = new SkinApiImpl();
        }
        return skinApi;
    }

    /**
     * ShareRepository is built once and the same object is shared among all callers.
     */
    public static ShareSource getShareSource() {
        if (shareSource == null) {
            shareSource = new ShareRepository();
        }
        return shareSource;
    }

    public static SplashApi getSplashApi() {
        if (splashApi == null) {
            splashApi = new SplashApiImpl();
        }
        return splashApi;
    }

    /**
     * This is one of two video getters, with getVideoCategoryApi; each builds a different class.
     */
    public static VideoGroupIndexApi getVideoGroupIndexApi() {
        if (videoGroupIndexApi == null) {
            videoGroupIndexApi = new VideoGroupIndexApiImpl();
        }
        return videoGroupIndexApi;
    }

    /**
     * CompleteTaskApiImpl comes from the remote task package. It differs from TaskApi and
     * TaskTipApi, which come from data.api packages and have their own getters.
     */
    public static CompleteTaskApi getCompleteTaskApi() {
        if (completeTaskApi == null) {
            completeTaskApi = new CompleteTaskApiImpl();
        }
        return completeTaskApi;
    }

    public static TaskApi getTaskApi() {
        if (taskApi == null) {
            taskApi = new TaskApiImpl();
        }
        return taskApi;
    }

    public static TaskTipApi getTaskTipApi() {
        if (taskTipApi == null) {
            taskTipApi = new TaskTipApiImpl();
        }
        return taskTipApi;
    }

    public static LeaveMessageApi getLeaveMessageApi() {
        if (leaveMessageApi == null) {
            leaveMessageApi = new LeaveMessageApiImpl();
        }
        return leaveMessageApi;
    }

    /**
     * ContactApiImpl comes from the remote contact package and is created on first request.
     */
    public static ContactApi getContactApi() {
        if (contactApi == null) {
            contactApi = new ContactApiImpl();
        }
        return contactApi;
    }

    public static SearchTopicSource getSearchTopicSource() {
        if (searchTopicSource == null) {
            searchTopicSource = new SearchTopicRepository();
        }
        return searchTopicSource;
    }

    public static ReplyApi getReplyApi() {
        if (replyApi == null) {
            replyApi = new ReplyApiImpl();
        }
        return replyApi;
    }

    /**
     * The return type is written out in full because of the same import clash as its field. The
     * object is a NewFansRepository, unlike getNewFansApi, which builds NewFansApiImpl.
     */
    public static com.sj4399.gamehelper.hpjy.data.remote.service.message.fans.NewFansApi getNewFansMessageApi() {
        if (newFansMessageApi == null) {
            newFansMessageApi = new NewFansRepository();
        }
        return newFansMessageApi;
    }

    /**
     * VideoCategoryRepository is created lazily, independent of the video group index instance.
     */
    public static VideoCategoryApi getVideoCategoryApi() {
        if (videoCategoryApi == null) {
            videoCategoryApi = new VideoCategoryRepository();
        }
        return videoCategoryApi;
    }

    /**
     * VisitorRepository backs VisitorApi and is built on the first call.
     */
    public static VisitorApi getVisitorApi() {
        if (visitorApi == null) {
            visitorApi = new VisitorRepository();
        }
        return visitorApi;
    }

    public static GameApi getGameApi() {
        if (gameApi == null) {
            gameApi = new GameApiImpl();
        }
        return gameApi;
    }

    /**
     * GameRecordApiImpl is created on first use and reused after that, like the other game-package
     * getters.
     */
    public static GameRecordApi getGameRecordApi() {
        if (gameRecordApi == null) {
            gameRecordApi = new GameRecordApiImpl();
        }
        return gameRecordApi;
    }

    public static GameListApi getGameListApi() {
        if (gameListApi == null) {
            gameListApi = new GameListApiImpl();
        }
        return gameListApi;
    }

    /** The hero and skin funds (FundApi). */
    public static FundSource getFundService() {
        // The getter is named getFundService although the field is fundSource. The first call
        // builds a FundRepository, and later calls return it.
        if (fundSource == null) {
            fundSource = new FundRepository();
        }
        return fundSource;
    }

    /** The user's favourites: list, collect or cancel, and whether an item is collected. */
    public static FavoriteSource getFavoriteService() {
        // Named getFavoriteService while its field is favoriteSource. A FavoriteRepository is
        // built on the first call and shared afterwards.
        if (favoriteSource == null) {
            favoriteSource = new FavoriteRepository();
        }
        return favoriteSource;
    }

    /** The forum account: avatar and cookie, nickname, avatar upload (UserProfileApi). */
    public static ForumApi getForumApi() {
        // ForumRepository backs ForumApi and follows the same rule: build on first call, then
        // return the stored object to every caller.
        if (forumApi == null) {
            forumApi = new ForumRepository();
        }
        return forumApi;
    }
}
