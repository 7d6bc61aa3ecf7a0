/*
 * Forwards card operations to CardDao in suspend-call form, passing the caller's Continuation
 * along. insertCard returns the DAO's result directly, either the suspension marker or the Long
 * result, while updateCard reduces a finished update to Unit.
 */
package pro.mynotes.data.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import pro.mynotes.data.dao.CardDao;
import pro.mynotes.data.model.CardEntity;

public final class CardRepository {
    private final CardDao cardDao;

    public CardRepository(CardDao cardDao) {
        Intrinsics.checkNotNullParameter(cardDao, "cardDao");
        this.cardDao = cardDao;
    }

    public Object getAllCards(Continuation<? super List<CardEntity>> continuation) {
        return cardDao.getAll();
    }

    /**
     * Nothing is mapped here, so the caller receives the DAO's Long result unchanged once it
     * completes.
     */
    public Object insertCard(CardEntity cardEntity, Continuation<? super Long> continuation) {
        CardDao cardDao = this.cardDao;
        Object insert = cardDao.insert(cardEntity, continuation);
        return insert;
    }

    public Object updateCard(CardEntity cardEntity, Continuation<? super Unit> continuation) {
        Object update = this.cardDao.update(cardEntity, continuation);
        // Hand the suspension marker back to the caller; otherwise finish with Unit
        if (update == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return update;
        }
        return Unit.INSTANCE;
    }
}
