package pro.mynotes.data.repository;

import h.c0.c.h_2;
import h.v;
import h.z.d_2;

import java.util.List;

import pro.mynotes.data.dao.CardDao;
import pro.mynotes.data.model.CardEntity;

public final class CardRepository {
    private final CardDao cardDao;

    public CardRepository(CardDao cardDao) {
        h_2.e(cardDao, "cardDao");
        this.cardDao = cardDao;
    }

    /**
     * The DAO result is returned as is and the continuation is not handed on, so this call never
     * suspends here.
     */
    public Object getAllCards(d_2<? super List<CardEntity>> continuation) {
        return cardDao.getAll();
    }

    /**
     * Whatever the DAO returns, including the suspension marker, goes straight back to the caller
     * as the new row id.
     */
    public Object insertCard(CardEntity cardEntity, d_2<? super Long> continuation) {
        CardDao cardDao = this.cardDao;
        Object insert = cardDao.insert(cardEntity, continuation);
        return insert;
    }

    /**
     * Completes with Unit once the DAO update has finished.
     */
    public Object deleteCard(CardEntity cardEntity, d_2<? super v> continuation) {
        Object update = this.cardDao.update(cardEntity, continuation);
        // Hand the suspension marker back to the caller; otherwise finish with Unit
        if (update == h.z.i.b.c()) {
            return update;
        }
        return v.a;
    }
}
