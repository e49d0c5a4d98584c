/*
 * Reuses the whole HomeWork screen with the news layout and ids, and changes only how groups are
 * added.
 */
package com.belbevo.gdgkanpur;

import com.belbevo.beanclasses.SchoolNewsBean;
import com.belbevo.database.SchoolManagerDBhandler;

/**
 * Lists the stored school news as an expandable list, one group per news item; a tap on the
 * attachment child opens the file from the portal.
 */
public class SchoolNews extends HomeWork {

	public SchoolNews() {
		super(R.layout.school_news, R.id.lvExpSchoolNews, R.id.noSchoolNews);
	}

	@Override
	void addGroups(SchoolManagerDBhandler bhandler) {
		// Each news item becomes one group whose only text line is its description. The attachment
		// marker is added when the item has a file path.
		for (SchoolNewsBean schoolNewsBean : bhandler.fetchFromSchoolNewsInfoTable())
			addGroup(schoolNewsBean.getNewsDate(), schoolNewsBean.getNewsSubject(),
					schoolNewsBean.getNewsFilePath(),
					schoolNewsBean.getNewsDescription());
	}
}
