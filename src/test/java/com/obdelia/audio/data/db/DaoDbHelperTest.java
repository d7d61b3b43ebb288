/*
 * Stores three reading records through the DAO session and checks that storing the same book and
 * audio flag again replaces the earlier row. Book 5 as audio at chapter 2, as text at chapter 7,
 * then as audio at chapter 3 leaves two rows, with the audio one at chapter 3.
 */
package com.obdelia.audio.data.db;

import static org.junit.Assert.assertEquals;

import com.obdelia.audio.BaseAppTest;
import com.obdelia.audio.data.gen.BookReadRecordBeanDao;
import com.obdelia.audio.view.read.BookReadRecordBean;

import org.junit.Test;

public class DaoDbHelperTest extends BaseAppTest {

    /**
     * Sets only the fields the test queries or checks; the rest keep their defaults.
     */
    private static BookReadRecordBean record(String bookId, int isAudioBook, int chapterId) {
        BookReadRecordBean bean = new BookReadRecordBean();
        bean.setBookId(bookId);
        bean.setIsAudioBook(isAudioBook);
        bean.setChapterId(chapterId);
        return bean;
    }

    @Test
    public void guestRecordIsFoundByBookAndReplacedWhenStoredAgain() {
        BookReadRecordBeanDao dao = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao();
        dao.insertOrReplace(record("5", 1, 2));
        dao.insertOrReplace(record("5", 0, 7));
        dao.insertOrReplace(record("5", 1, 3));

        BookReadRecordBean found = dao.queryBuilder().where(BookReadRecordBeanDao.Properties.BookId.eq("5"),
                BookReadRecordBeanDao.Properties.IsAudioBook.eq(1)).unique();
        assertEquals(3, found.getChapterId());
        assertEquals(2, dao.queryBuilder().list().size());
    }
}
