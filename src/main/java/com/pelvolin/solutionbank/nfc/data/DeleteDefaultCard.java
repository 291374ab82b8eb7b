package com.pelvolin.solutionbank.nfc.data;

/**Эвент удаления основной карты*/
public class DeleteDefaultCard {
}
