/*
 * Supplies the header, the FAT and numbered sectors to MiniStream.load.
 */
package com.aspose.slides.compoundfile;

public interface SectorSource {

	Header readHeader();

	Fat readFat();

	Sector getSector(int index);
}
